/*
 * Replaces the list's long-press context menu with a custom popup for contact rows. It resolves
 * the pressed row to a ContactInfo and anchors popup_contact on the contact list. It then shows
 * the contact's name and wires the export, share, delete and edit-contact entries. Each of those
 * listeners receives this object, the contact and the popup holder, and the system menu itself
 * stays empty.
 */
package com.oblalin.page;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.contact.ContactInfo;
import com.oblalin.contact.ContactRef;
import com.oblalin.contact.RankedContact;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class ContactContextMenuListener implements OnCreateContextMenuListener {

	final ContactActivity activity;
	
	ContactContextMenuListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		
		int length = menu.size();
		
		// Builds the popup only while the menu is empty, so a menu that already has items is left
		// untouched.
		if (length <= 0) {
			AdapterView.AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
			Object obj = activity.adapter.getItem(info.position);
			
			ContactInfo contact = null;
			// A RankedContact is used as it is, a ContactRef gives its wrapped contact, and any
			// other item ends the method.
			if (obj instanceof RankedContact) {
				contact = (RankedContact) obj;
			} else if (obj instanceof ContactRef) {
				contact = ((ContactRef) obj).contact;
			} else {
				return;
			}
			// The menu opens only for contact rows; header rows get none.
			PopupHolder dialogHolder = WindowUtils.showPopup(activity, R.layout.popup_contact, activity.contactList);
			
			String name = contact.displayName;
			
			View view = null;
			view = (TextView) dialogHolder.findView(R.id.name);
			((TextView) view).setText(name);
			
			view = dialogHolder.findView(R.id.export);
			final ContactInfo exportContact = contact;
			final PopupHolder dialog = dialogHolder;
			view.setOnClickListener(new ExportContactListener(this, exportContact, dialog));
			
			view = dialogHolder.findView(R.id.share);
			final ContactInfo shareContact = contact;
			view.setOnClickListener(new ShareContactListener(this, shareContact, dialog));
			
			view = dialogHolder.findView(R.id.edit);
			// The plain edit entry is hidden; editing goes through the edit_contact entry instead.
			view.setVisibility(View.GONE);
			
			view = dialogHolder.findView(R.id.delete);
			final ContactInfo deleteContact = contact;
			// The delete listener also receives the display name that was read once above.
			view.setOnClickListener(new DeleteConfirmListener(this, name, dialog, deleteContact));
			
			view = dialogHolder.findView(R.id.edit_contact);
			final ContactInfo editContact = contact;
			view.setOnClickListener(new EditContactListener(this, editContact, dialog));
		}
	}
}
