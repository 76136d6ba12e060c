/*
 * Click handler for a MoreActivity row. It builds a market details link from the app's own package
 * name and starts it, with a toast as the fallback.
 */
package com.oblalin.page;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblalin.helper.WindowUtils;

/**
 * More row that opens this app's page in a market app, for rating it.
 */
final class OpenMarketListener implements View.OnClickListener {

	private MoreActivity activity;

	OpenMarketListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			// With no handler for the market: URI, startActivity throws and a toast is shown
			// instead.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (Exception e) {
			WindowUtils.showToast(activity, "对不起，没有发现任何应用市场");
		}
	}
}
