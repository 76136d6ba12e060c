/*
 * Confirm button for a popup opened by ContactCardReportClickListener: it runs a new
 * ReportContactTask for that listener's activity with an empty String array as arguments, then
 * schedules the popup's dismissal.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.helper.PopupHolder;

final class StartTaskListener implements OnClickListener {
	
	private ContactCardReportClickListener listener;
	private final PopupHolder popup;
	
	StartTaskListener(ContactCardReportClickListener listener, PopupHolder popup) {
		this.listener = listener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		new ReportContactTask(listener.activity).execute(new String[0]);
		popup.scheduleDismiss();
	}

}
