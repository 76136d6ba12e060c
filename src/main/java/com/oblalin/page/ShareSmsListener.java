/*
 * Composes a text from the card activity's contact or phoneNumber. It opens an SMS compose screen
 * with that text as the body, then schedules the popup's dismissal.
 */
package com.oblalin.page;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Card menu entry that shares the card as SMS text: the contact's name and numbers, or the bare
 * number of an unsaved card. The recipient is chosen in the messaging app.
 */
final class ShareSmsListener implements View.OnClickListener {

	private ContactCardMenuClickListener owner;
	private final PopupHolder dialog;

	ShareSmsListener(ContactCardMenuClickListener owner, PopupHolder dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		ContactCardActivity activity = owner.activity;
		StringBuilder text = new StringBuilder();
		List numbers = new ArrayList();
		if (activity.contact != null) {
			text.append(activity.contact.displayName).append("\n");
			// Numbers come from a new provider query by contactId, not from what the card shows.
			numbers.addAll(ContactUtils.getContactNumbers(activity.getContentResolver(), activity.contact.contactId));
		} else {
			numbers.add(activity.phoneNumber);
		}
		for (int i = 0; i < numbers.size(); i++) {
			// One line per number. For example, name N with numbers 1 and 2 gives "N\n电话：1\n电话：2"
			// once trim() drops the last newline.
			text.append("电话：").append(numbers.get(i)).append("\n");
		}

		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			// sms_body is the extra SMS apps commonly read for prefilled text.
			intent.putExtra("sms_body", text.toString().trim());
			activity.startActivity(intent);
		} catch (Exception e) {
			WindowUtils.showToast(activity, "没有找到可以发送短信的应用");
		}
		dialog.scheduleDismiss();
	}
}
