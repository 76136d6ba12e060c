/*
 * Reacts to typed digits on the dial screen. Each change is mirrored into backspaceView. When the
 * text differs from the activity's filter, the watcher stores the new filter, reloads the call
 * list, shrinks the font as the number grows, and shows the call button while any text exists.
 */
package com.oblalin.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.oblalin.R;

final class DialNumberWatcher implements TextWatcher {
	
	private DialActivity activity;
	
	DialNumberWatcher(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence editable, int start,
			int before, int count) {
	}

	@Override
	public final void onTextChanged(CharSequence editable, int start,
			int before, int count) {
		String numberText = editable.toString();
		activity.backspaceView.setText(numberText);
		
		if (!activity.filter.equals(numberText)) {
			activity.filter = numberText;
			activity.reloadCalls();

			// shrink the number text as it grows longer
			if(numberText.length() < 13) {
				activity.backspaceView.setTextSize(29);
			} else if(numberText.length() < 26) {
				// For example, 15 characters give 29 - (15 - 10) = 24. From 26 characters on, no
				// branch matches and the last size set stays.
				activity.backspaceView.setTextSize(29-(numberText.length()-10));
			}
			
			if (numberText.length() > 0) {
				// The rotate animations are attached only when the call button first appears, not
				// on every keystroke.
				if (activity.callButton.getVisibility() == View.GONE) {
					activity.callButton.setVisibility(View.VISIBLE);
					activity.contactsButton.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
					activity.backspaceView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
				}
			} else {
				activity.callButton.setVisibility(View.GONE);
			}
		}
	}

}
