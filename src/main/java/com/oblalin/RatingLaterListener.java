/*
 * Handles the "later" button of the rating popup by scheduling its dismissal; the asked flag is
 * already set, so the popup is not offered again.
 */
package com.oblalin;

import android.view.View;

import com.oblalin.helper.PopupHolder;

final class RatingLaterListener implements View.OnClickListener
{
	private UpdateCheckRunnable owner;
	private final PopupHolder dialog;

	RatingLaterListener(UpdateCheckRunnable owner, PopupHolder dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	/*
	 * 以后再说
	 */
	@Override
	public final void onClick(View v)
	{
		dialog.scheduleDismiss();
	}
}
