/*
 * Click handler that starts a new UpdateCheckTask for the MoreActivity on every tap, so quick
 * repeated taps each start their own check.
 */
package com.oblalin.page;

import android.view.View;

/**
 * More row that runs the manual update check (UpdateCheckTask), which toasts its progress and
 * offers a newer version in a popup.
 */
final class ShowCallLogsListener implements View.OnClickListener {

	private MoreActivity activity;

	ShowCallLogsListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new UpdateCheckTask(activity).execute();
	}
}
