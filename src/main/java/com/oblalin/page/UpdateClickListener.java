/*
 * Passes the two UpdateInfo fields as extras named "src" and "versionCode", the keys UpdateService
 * is given them under. The service is started from the check task's activity.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;

import com.oblalin.helper.PopupHolder;
import com.oblalin.service.UpdateInfo;
import com.oblalin.service.UpdateService;

/**
 * "Update now" choice of the manual update check: hands the offered src and versionCode to
 * UpdateService, then dismisses the popup.
 */
final class UpdateClickListener implements View.OnClickListener {

	private UpdateCheckTask owner;
	private final UpdateInfo info;
	private final PopupHolder dialog;

	UpdateClickListener(UpdateCheckTask owner, UpdateInfo info, PopupHolder dialog) {
		this.owner = owner;
		this.info = info;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(owner.activity, UpdateService.class);
		i.putExtra("src", info.src);
		i.putExtra("versionCode", info.versionCode);
		owner.activity.startService(i);
		// startService returns at once, so the popup closes while the service works.
		dialog.scheduleDismiss();
	}
}
