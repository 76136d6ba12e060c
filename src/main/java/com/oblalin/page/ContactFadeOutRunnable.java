/*
 * Runnable that hides ContactActivity's overlay letter and plays the platform fade_out animation
 * on it, so posting it ends a letter display.
 */
package com.oblalin.page;

import android.view.View;
import android.view.animation.AnimationUtils;

final class ContactFadeOutRunnable implements Runnable {
    
    private ContactActivity activity;
    
    ContactFadeOutRunnable(ContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void run() {
		activity.overlayLetter.setVisibility(View.INVISIBLE);
		activity.overlayLetter.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
	}
	
	
	
}
