/*
 * Handles the upgrade popup's "update now" button: it starts UpdateService with the info's src and
 * versionCode as extras, then schedules the popup's dismissal.
 */
package com.oblalin;

import android.content.Intent;
import android.view.View;

import com.oblalin.helper.PopupHolder;
import com.oblalin.service.UpdateInfo;
import com.oblalin.service.UpdateService;

final class UpdateNowListener implements View.OnClickListener
{
	private UpdateCheckTask owner;
	private final UpdateInfo info;
	private final PopupHolder dialog;

	UpdateNowListener(UpdateCheckTask owner, UpdateInfo info, PopupHolder dialog)
	{
		this.owner = owner;
		this.info = info;
		this.dialog = dialog;
	}

	/*
	 * 马上更新
	 */
	@Override
	public final void onClick(View v)
	{
		Intent i = new Intent(owner.activity, UpdateService.class);
		// The keys are plain strings, so any code that reads these extras must use the same
		// spelling.
		i.putExtra("src", info.src);
		i.putExtra("versionCode", info.versionCode);
		owner.activity.startService(i);
		dialog.scheduleDismiss();
	}
}
