/*
 * Hides the letter overlay on the contact picker: letterHint is set INVISIBLE and then plays the
 * platform fade_out animation, which is still drawn while it runs.
 */
package com.oblalin.page;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class FadeOutRunnable implements Runnable {
	
	private PickContactActivity activity;
	
	FadeOutRunnable(PickContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.letterHint.setVisibility(View.INVISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
		activity.letterHint.startAnimation(animation);
	}

}
