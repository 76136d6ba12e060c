/*
 * Confirm button for deleting a contact: it asks ContactUtils to delete the contact given at
 * construction, using the activity reached through the DeleteConfirmListener's host, and then
 * schedules the popup's dismissal.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.contact.ContactInfo;
import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.PopupHolder;

final class DeleteContactListener implements OnClickListener {
	
	private DeleteConfirmListener listener;
	private final PopupHolder popup;
	private final ContactInfo contact;
	
	DeleteContactListener(DeleteConfirmListener listener, ContactInfo contact, PopupHolder popup) {
		this.listener = listener;
		this.contact = contact;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		ContactUtils.deleteContact(listener.host.activity, contact);
		popup.scheduleDismiss();
	}

}
