/*
 * Returns the tapped contact to the caller of PickContactActivity. A RankedContact is used
 * directly and a ContactRef through its contact field, while any other item is ignored. Name,
 * phone number, lookup key and contact id go into a RESULT_OK intent, then the activity finishes
 * and applies its transition.
 */
package com.oblalin.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.oblalin.contact.ContactInfo;
import com.oblalin.contact.ContactRef;
import com.oblalin.contact.RankedContact;

final class ContactPickListener implements OnItemClickListener {
	
	private PickContactActivity activity;
	
	ContactPickListener(PickContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		Object item = adapter.getItemAtPosition(position);
		ContactInfo contact;
		if (item instanceof RankedContact) {
			contact = ((RankedContact) item);
		} else if (item instanceof ContactRef) {
			contact = ((ContactRef) item).contact;
		} else {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("name", contact.displayName);
		intent.putExtra("number", contact.phoneNumber);
		intent.putExtra("lookupKey", contact.lookupKey);
		// The "id" extra carries the contactId, not the adapter row id.
		intent.putExtra("id", contact.contactId);
		// setResult must come before finish for the caller to receive this intent.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		activity.applyTransition();
	}

}
