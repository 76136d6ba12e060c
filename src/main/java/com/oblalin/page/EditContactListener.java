/*
 * Builds a lookup URI from the contact's id and lookup key and hands it to
 * CallActions.startEditContact with the menu's activity; the third argument is null.
 */
package com.oblalin.page;

import android.provider.ContactsContract;
import android.view.View;

import com.oblalin.contact.CallActions;
import com.oblalin.contact.ContactInfo;
import com.oblalin.helper.PopupHolder;

/**
 * Contact menu entry that opens the system editor for the contact, then closes the menu.
 */
final class EditContactListener implements View.OnClickListener {

	private ContactContextMenuListener owner;
	private final ContactInfo contact;
	private final PopupHolder dialog;

	EditContactListener(ContactContextMenuListener owner, ContactInfo contact, PopupHolder dialog) {
		this.owner = owner;
		this.contact = contact;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		CallActions.startEditContact(owner.activity,
				ContactsContract.Contacts.getLookupUri(contact.contactId, contact.lookupKey), null);
		// The menu popup is closed right after that call returns.
		dialog.scheduleDismiss();
	}
}
