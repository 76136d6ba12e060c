/*
 * Button in a popup owned by BlockDialogListener: it opens PickContactActivity from that
 * listener's activity and then schedules the popup's dismissal, so the launch is requested before
 * the popup starts closing.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.helper.PopupHolder;

final class ClearCallLogConfirmListener implements OnClickListener {
	
	private BlockDialogListener listener;
	private final PopupHolder popup;
	
	ClearCallLogConfirmListener(BlockDialogListener listener, PopupHolder popup) {
		this.listener = listener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		PickContactActivity.start(listener.activity);
		popup.scheduleDismiss();
	}

}
