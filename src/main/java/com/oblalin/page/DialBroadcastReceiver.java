package com.oblalin.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblalin.helper.StringUtil;

final class DialBroadcastReceiver extends BroadcastReceiver {
	
	private DialActivity activity;
	
	DialBroadcastReceiver(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The toggle_icon broadcast only flags a reload for later. Any other action refreshes now.
		if (action.equals("com.oblalin.broadcast.toggle_icon")) {
			activity.reloadPending = true;
		} else {
			// A blank number is reset to empty text first. The text watcher reloads only when the
			// text differs from the filter, which an empty number already equals, so the reload is
			// asked for here.
			if (StringUtil.isBlank(activity.numberInput.getText().toString())) {
				activity.numberInput.setText(null);
				activity.reloadCalls();
			} else {
				activity.reloadCalls();
			}
		}
	}

}
