/*
 * Opens BlockActivity from the settings screen.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;

import com.oblalin.R;

final class MoreBlockOpenClickListener implements View.OnClickListener {
	private MoreActivity activity;
	
	MoreBlockOpenClickListener(MoreActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    activity.startActivity(new Intent(activity, BlockActivity.class));
	    // Called right after startActivity, so activity_fade animates the entering screen and
	    // more_slide_out the leaving one.
	    activity.overridePendingTransition(R.anim.activity_fade, R.anim.more_slide_out);
	}    
}
