/*
 * Reads the popup's message at tap time and checks it, then disables the popup and starts
 * FeedbackTask with the activity and this popup.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.StringUtil;
import com.oblalin.helper.WindowUtils;

/**
 * Submit button of the feedback popup. An empty message is refused; otherwise the popup is
 * greyed and FeedbackTask posts the message.
 */
final class FeedbackSubmitListener implements View.OnClickListener {

	private FeedbackClickListener owner;
	private final PopupHolder dialog;

	FeedbackSubmitListener(FeedbackClickListener owner, PopupHolder dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		String message = ((TextView) dialog.findView(R.id.popup_message)).getText().toString();
		// isBlank also refuses null and whitespace-only text, and then nothing is sent.
		if (StringUtil.isBlank(message)) {
			WindowUtils.showToast(owner.activity, "请输入反馈内容");
			return;
		}
		// Submit stays disabled while sending; showDisabledState enables it again after 2 s.
		dialog.showDisabledState();
		// The trimmed message goes in a String[], so FeedbackTask reads it as args[0].
		new FeedbackTask(owner.activity, dialog).execute(new String[] { message.trim() });
	}
}
