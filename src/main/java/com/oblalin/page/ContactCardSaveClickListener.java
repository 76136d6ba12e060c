/*
 * Unlike the call and dial controls, this always sends the card's phoneNumber to
 * CallActions.insertContact, whether or not a contactUri is set.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.contact.CallActions;

final class ContactCardSaveClickListener implements View.OnClickListener {

	private ContactCardActivity activity;
	
    ContactCardSaveClickListener(ContactCardActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
        CallActions.insertContact(activity, activity.phoneNumber);
    }
}
