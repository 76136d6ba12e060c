/*
 * Close button for the help screen: it finishes HelpActivity and then sets R.anim.nothing for the
 * entering screen and zoom_exit for this one.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblalin.R;

final class HelpCloseListener implements OnClickListener {
	
	private HelpActivity activity;
	
	HelpCloseListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.nothing, R.anim.zoom_exit);
	}

}
