/*
 * Closes only the popup given at construction, so each popup shown needs its own instance.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.helper.PopupHolder;

/**
 * "Update later" choice of the manual update check: it only dismisses the popup.
 */
final class DismissDialogListener implements View.OnClickListener {

	private UpdateCheckTask owner;
	private final PopupHolder dialog;

	DismissDialogListener(UpdateCheckTask owner, PopupHolder dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.scheduleDismiss();
	}
}
