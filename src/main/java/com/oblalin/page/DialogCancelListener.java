/*
 * Cancel button of a popup opened by ClearCallLogListener; it only schedules the popup's
 * dismissal, so the call log is left untouched.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.helper.PopupHolder;

final class DialogCancelListener implements OnClickListener {
	
	private ClearCallLogListener listener;
	private final PopupHolder popup;
	
	DialogCancelListener(ClearCallLogListener listener, PopupHolder popup) {
		this.listener = listener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.scheduleDismiss();
	}

}
