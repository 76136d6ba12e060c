/*
 * Handles a tap on the card's call control. With no contactUri, it opens contact creation for the
 * card's phoneNumber; otherwise it edits the existing contact.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.contact.CallActions;

final class ContactCardCallClickListener implements View.OnClickListener {

	private ContactCardActivity activity;
	
    ContactCardCallClickListener(ContactCardActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// A null contactUri selects insertion with the raw phoneNumber; the edit path passes null
		// as its third argument.
		if (activity.contactUri == null) {
			CallActions.insertContact(activity, activity.phoneNumber);
		
		} else {
        CallActions.startEditContact(activity, activity.contactUri, null);
        }
    }
}
