/*
 * Builds a vCard stream URI from the contact's lookupKey and hands it to a share chooser, started
 * from the owning menu listener's activity.
 */
package com.oblalin.page;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.oblalin.contact.ContactInfo;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

/**
 * Contact menu entry that shares the contact as a vCard through the platform's share chooser,
 * then closes the menu.
 */
final class ShareContactListener implements View.OnClickListener {

	private ContactContextMenuListener owner;
	private final ContactInfo contact;
	/**
	 * Popup that offered this entry; its dismissal is scheduled after every click.
	 */
	private final PopupHolder dialog;

	ShareContactListener(ContactContextMenuListener owner, ContactInfo contact, PopupHolder dialog) {
		this.owner = owner;
		this.contact = contact;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, contact.lookupKey);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(ContactsContract.Contacts.CONTENT_VCARD_TYPE);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		try {
			// The chooser makes the user pick a target each time; if starting it throws, a toast
			// is shown instead of the share.
			owner.activity.startActivity(Intent.createChooser(intent, "分享联系人"));
		} catch (Exception e) {
			WindowUtils.showToast(owner.activity, "没有找到可以分享的应用");
		}
		// Scheduled whether or not sharing started.
		dialog.scheduleDismiss();
	}
}
