/*
 * Opens the contact card for a tapped contact row. The row item is resolved to a ContactInfo,
 * passed to ContactCardActivity.createIntent and started with the card's transition.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.oblalin.contact.ContactInfo;
import com.oblalin.contact.ContactRef;
import com.oblalin.contact.RankedContact;

final class ContactItemClickListener implements OnItemClickListener {
    
    private ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onItemClick(final AdapterView<?> av, View v, int position, long id) {
	    // getItemAtPosition goes through the list's own adapter, so the position needs no header
	    // adjustment; items that are not contacts return without opening anything.
	    Object obj = av.getItemAtPosition(position);
		ContactInfo contact = null;
		
		if (obj instanceof RankedContact) {
			contact = (RankedContact) obj;
		} else if (obj instanceof ContactRef) {
			contact = ((ContactRef) obj).contact;
		} else {
			return;
		}
		
		Intent intent = ContactCardActivity.createIntent(activity, contact,  null);
		ContactCardActivity.startWithTransition(activity, intent);
	}
	

}
