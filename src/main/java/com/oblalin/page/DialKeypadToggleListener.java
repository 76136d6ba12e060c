/*
 * Click handler that slides the dial plate into view through setSlidingVisible(true); hiding it
 * again is left to DialListScrollListener.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

final class DialKeypadToggleListener implements OnClickListener {
	
	private DialActivity activity;
	
	DialKeypadToggleListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.dialplate.setSlidingVisible(true);
	}

}
