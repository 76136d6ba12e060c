/*
 * Cancel button of the popup owned by DeleteConfirmListener; it only schedules the popup's
 * dismissal, so no contact is deleted.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.helper.PopupHolder;

final class DialogDismissListener implements OnClickListener {
	
	private DeleteConfirmListener listener;
	private final PopupHolder popup;
	
	DialogDismissListener(DeleteConfirmListener listener, PopupHolder popup) {
		this.listener = listener;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.scheduleDismiss();
	}

}
