/*
 * Toggles the contact search bar. The text is always cleared first. A visible input is then hidden
 * through hideSearchBar, while a hidden one is revealed by showing searchLayer and starting
 * slideAnimation on it.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

final class SearchToggleListener implements OnClickListener {
	
	private PickContactActivity activity;
	
	SearchToggleListener(PickContactActivity activity) {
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
