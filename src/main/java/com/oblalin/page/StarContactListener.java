/*
 * Sets STARRED to 1 on the contacts row whose _ID is the card contact's contactId and confirms
 * with a toast. The popup's dismissal is scheduled in either branch.
 */
package com.oblalin.page;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;

import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

/**
 * Card menu entry that marks the card's contact as starred in the contacts provider. A number
 * that is not saved as a contact has nothing to star.
 */
final class StarContactListener implements View.OnClickListener {

	private ContactCardMenuClickListener owner;
	private final PopupHolder dialog;

	StarContactListener(ContactCardMenuClickListener owner, PopupHolder dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		ContactCardActivity activity = owner.activity;
		// An unsaved number gets a toast asking to save it first, and no update.
		if (activity.contact == null) {
			WindowUtils.showToast(activity, "请先保存为联系人");
		} else {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.STARRED, 1);
			// The id is bound as the selection argument of the _ID=? clause.
			activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
					ContactsContract.Contacts._ID + "=?", new String[] { String.valueOf(activity.contact.contactId) });
			WindowUtils.showToast(activity, "已添加到收藏");
		}
		dialog.scheduleDismiss();
	}
}
