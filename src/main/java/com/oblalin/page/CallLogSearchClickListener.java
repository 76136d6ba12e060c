/*
 * Toggles the call-log search bar. The search text is always cleared first. A visible input is
 * then hidden through hideSearchBar, while a hidden one is revealed by showing searchLayer and
 * running slideAnimation on it.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

final class CallLogSearchClickListener implements OnClickListener {
	
	private PickCallLogActivity activity;
	
	CallLogSearchClickListener(PickCallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.searchInput.setText(null);
		if (activity.searchInput.getVisibility() == View.VISIBLE) {
			activity.hideSearchBar();
		} else {
			activity.searchLayer.setVisibility(View.VISIBLE);
			activity.searchLayer.startAnimation(activity.slideAnimation);
		}
	}

}
