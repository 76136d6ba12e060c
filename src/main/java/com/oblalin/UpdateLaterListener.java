/*
 * Handles the upgrade popup's "later" button by only scheduling its dismissal; nothing is
 * recorded, so a check more than an hour later can offer the update again.
 */
package com.oblalin;

import android.view.View;

import com.oblalin.helper.PopupHolder;

final class UpdateLaterListener implements View.OnClickListener
{
	private UpdateCheckTask owner;
	private final PopupHolder dialog;

	UpdateLaterListener(UpdateCheckTask owner, PopupHolder dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	/*
	 * 稍后升级
	 */
	@Override
	public final void onClick(View v)
	{
		dialog.scheduleDismiss();
	}
}
