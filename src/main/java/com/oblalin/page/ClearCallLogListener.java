/*
 * Builds the confirm popup on each tap and hands this listener and the popup to its two button
 * listeners.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

/**
 * More row that asks for confirmation before the whole call log is cleared.
 */
final class ClearCallLogListener implements OnClickListener {

	final MoreActivity activity;

	ClearCallLogListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Anchored to the activity's scroll view; each tap creates a new popup.
		PopupHolder dialog = WindowUtils.showPopup(activity, R.layout.dialog_confirm, activity.scrollView);
		TextView message = (TextView) dialog.findView(R.id.confirmText);
		message.setText("确定清空所有通话记录吗？");
		// Cancel and confirm get separate listeners over the same popup, so either one can close
		// it.
		dialog.findView(R.id.cancelBtn).setOnClickListener(new DialogCancelListener(this, dialog));
		dialog.findView(R.id.confirmBtn).setOnClickListener(new CallLogClearListener(this, dialog));
	}

}
