/*
 * Sends the card contact's vCard, addressed by its lookupKey, through a share chooser. It then
 * schedules the popup's dismissal whatever the outcome.
 */
package com.oblalin.page;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

/**
 * Card menu entry that shares the card's contact as a vCard through the platform's share
 * chooser. Only a saved contact gets this entry.
 */
final class ShareVcardListener implements View.OnClickListener {

	private ContactCardMenuClickListener owner;
	private final PopupHolder dialog;

	ShareVcardListener(ContactCardMenuClickListener owner, PopupHolder dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		ContactCardActivity activity = owner.activity;
		// activity.contact must be non-null here; unlike StarContactListener, this listener has no
		// branch for an unsaved card.
		Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, activity.contact.lookupKey);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(ContactsContract.Contacts.CONTENT_VCARD_TYPE);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		try {
			// A failure to start the chooser becomes a toast rather than an exception.
			activity.startActivity(Intent.createChooser(intent, "分享联系人"));
		} catch (Exception e) {
			WindowUtils.showToast(activity, "没有找到可以分享的应用");
		}
		dialog.scheduleDismiss();
	}
}
