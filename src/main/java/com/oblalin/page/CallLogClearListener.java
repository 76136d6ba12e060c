/*
 * Confirm button of a clear-call-log popup: it clears the call log through ContactUtils using the
 * activity held by the owning ClearCallLogListener, shows a toast saying the clearing succeeded,
 * then schedules the popup's dismissal.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class CallLogClearListener implements OnClickListener {
	
	private ClearCallLogListener listener;
	private final PopupHolder popup;
	
	CallLogClearListener(ClearCallLogListener listener, PopupHolder popup) {
		this.listener = listener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		ContactUtils.clearCallLog(listener.activity);
		WindowUtils.showToast(listener.activity, "清空通话记录成功");
		popup.scheduleDismiss();
	}

}
