/*
 * When an animation it listens to ends, shows PickCallLogActivity's search input and clear button,
 * focuses the input and opens the soft keyboard; start and repeat events do nothing.
 */
package com.oblalin.page;

import android.view.View;
import android.view.animation.Animation;

final class PickCallLogAnimationListener implements Animation.AnimationListener {
	
	private PickCallLogActivity activity;
	
	PickCallLogAnimationListener(PickCallLogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    	activity.searchInput.setVisibility(View.VISIBLE);
		activity.clearButton.setVisibility(View.VISIBLE);
		// Focus comes before showSoftInput, which acts on the focused view, and the input is made
		// visible first because a hidden view cannot take focus.
		activity.searchInput.requestFocus();
		activity.inputMethodManager.showSoftInput(activity.searchInput, 0);
    }
}
