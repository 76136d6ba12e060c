/*
 * Popup button owned by BlockDialogListener: it opens PickCallLogActivity for a result with
 * request code 0, sets a slide-in-from-top transition and schedules the popup's dismissal. The
 * picked entry returns as the RESULT_OK intent built by CallLogItemClickListener.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;

final class PickCallLogLaunchListener implements OnClickListener {
	
	private BlockDialogListener listener;
	private final PopupHolder popup;
	
	PickCallLogLaunchListener(BlockDialogListener listener, PopupHolder popup) {
		this.listener = listener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		BlockActivity activity = listener.activity;
    	Intent intent = new Intent(activity, PickCallLogActivity.class);
    	activity.startActivityForResult(intent, 0);
    	// overridePendingTransition applies to the launch just requested, so it must follow
    	// startActivityForResult.
    	activity.overridePendingTransition(R.anim.slide_in_top, android.R.anim.fade_out);
    	popup.scheduleDismiss();
	}

}
