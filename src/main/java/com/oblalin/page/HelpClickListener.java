/*
 * Starts HelpActivity from the More page on each tap, with a plain explicit intent and no extras.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;

/**
 * More row that opens the help pages again.
 */
final class HelpClickListener implements View.OnClickListener {

	private MoreActivity activity;

	HelpClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, HelpActivity.class));
	}
}
