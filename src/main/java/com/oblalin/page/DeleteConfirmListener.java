/*
 * Runs from the contact menu: it opens a second popup whose message names the contact, wires that
 * popup's buttons, then closes the menu popup it was given.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.contact.ContactInfo;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

/**
 * Delete entry of the contact menu. It closes the menu and asks for confirmation; only the
 * confirm choice deletes the contact.
 */
final class DeleteConfirmListener implements OnClickListener {

	/**
	 * Package-visible so the two confirm listeners, which are handed this object, can reach
	 * host.activity.
	 */
	final ContactContextMenuListener host;
	private final String name;
	private final PopupHolder dialog;
	private final ContactInfo contact;

	DeleteConfirmListener(ContactContextMenuListener host, String name, PopupHolder dialog, ContactInfo contact) {
		this.host = host;
		this.name = name;
		this.dialog = dialog;
		this.contact = contact;
	}

	@Override
	public final void onClick(View view) {
		PopupHolder confirmDialog = WindowUtils.showPopup(host.activity, R.layout.popup_dialog, host.activity.contactList);
		TextView message = (TextView) confirmDialog.findView(R.id.message);
		message.setText(host.activity.getString(R.string.message_delete_contact_arg, name));

		// In popup_dialog the confirm view dismisses and the cancel view acts.
		confirmDialog.findView(R.id.confirm).setOnClickListener(new DialogDismissListener(this, confirmDialog));
		// DeleteContactListener gets the contact and the confirm popup, so it can delete and then
		// close that popup.
		confirmDialog.findView(R.id.cancel).setOnClickListener(new DeleteContactListener(this, contact, confirmDialog));

		// The menu is closed only after the confirm popup is up.
		dialog.scheduleDismiss();
	}

}
