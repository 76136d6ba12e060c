/*
 * Finishes opening the contact search bar once the slide animation ends: the search input and its
 * clear button become visible, the input takes focus, and the soft keyboard is requested for it.
 */
package com.oblalin.page;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class SearchAnimationListener implements AnimationListener {
	
	private PickContactActivity activity;
	
	SearchAnimationListener(PickContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.searchInput.setVisibility(View.VISIBLE);
		activity.clearButton.setVisibility(View.VISIBLE);
		// Focus comes before showSoftInput because the keyboard is shown for the focused view.
		activity.searchInput.requestFocus();
		activity.inputMethodManager.showSoftInput(activity.searchInput, 0);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
