/*
 * Cancel button for a popup opened by ContactCardReportClickListener; clicking it does nothing but
 * schedule the popup's dismissal, leaving all other state as it was.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.helper.PopupHolder;

final class CancelDialogListener implements OnClickListener {
	
	private ContactCardReportClickListener listener;
	private final PopupHolder popup;
	
	CancelDialogListener(ContactCardReportClickListener listener, PopupHolder popup) {
		this.listener = listener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.scheduleDismiss();
	}

}
