/*
 * Handles the rating popup's confirm button: it opens this app's market page, or shows a toast if
 * that fails, and dismisses the popup either way.
 */
package com.oblalin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class RatingMarketListener implements View.OnClickListener
{
	private UpdateCheckRunnable owner;
	private final PopupHolder dialog;

	RatingMarketListener(UpdateCheckRunnable owner, PopupHolder dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	/*
	 * 打开应用市场评分
	 */
	@Override
	public final void onClick(View v)
	{
		try
		{
			// Any exception here falls to the toast, for example an ActivityNotFoundException when
			// nothing handles market: links.
			owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.activity.getPackageName())));
		}
		catch (Exception e)
		{
			WindowUtils.showToast(owner.activity, "对不起，没有发现任何应用市场");
		}
		dialog.scheduleDismiss();
	}
}
