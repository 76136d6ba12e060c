/*
 * Animation callback for ContactActivity: start and repeat events do nothing, and once the
 * animation ends it calls showSearchBar(true), so that step waits until playback has finished.
 */
package com.oblalin.page;

import android.view.animation.Animation;

final class ContactAnimationListener implements Animation.AnimationListener {
	
	private ContactActivity activity;
	
	ContactAnimationListener(ContactActivity activity) {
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
    	activity.showSearchBar(true);
    }
}
