/*
 * Turns touches on the alphabet index bar into jumps in the contact list. The touch height picks a
 * letter, and the list scrolls to the first contact filed at or after it. The bar highlights that
 * letter, and showLetterHint displays it with a duration of 1000.
 */
package com.oblalin.page;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.oblalin.R;
import com.oblalin.contact.RankedContact;

final class IndexBarTouchListener implements OnTouchListener {
	
	private PickContactActivity activity;
	
	IndexBarTouchListener(PickContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int height = view.getHeight();
		// map the touch position, already relative to the bar, onto a letter of the index bar
		int offsetY = (int) event.getY();
		// For a 260px bar with 26 letters, a touch at y=130 gives 130*26/260 = 13. Integer
		// division truncates toward zero, so a touch slightly above the bar still maps to 0, while
		// one below the bar runs past the last letter and jumps to the end.
		int index = offsetY * activity.alphabet.length() / height;
		if (index < 0) {
			activity.scrollToLetter(0);
		} else if (index < activity.alphabet.length()) {
        	char letter = activity.alphabet.charAt(index);
        	int position = 0;
        	// The first RankedContact whose initial is at or after the letter wins; if there is
        	// none, position stays 0 and the list jumps to the top.
        	for (int i = 0; i < activity.adapter.getCount(); i ++) {
        		Object item = activity.adapter.getItem(i);
        		if (item instanceof RankedContact) {
        			if (((RankedContact) item).initial >= letter) {
        				position = i;
        				break;
        			}
        		}
        	}
        	// Header views are added only for a non-zero position, so position 0 scrolls to the
        	// very top with the headers in view.
        	if (position != 0) {
        		position += activity.listView.getHeaderViewsCount();
        	}
        	activity.scrollToLetter(position);
        	activity.selectLetter(index);
        	activity.showLetterHint(R.drawable.overlay, letter, 1000);
        } else {
        	activity.scrollToLetter(activity.listView.getCount());
        	activity.selectLetter(activity.alphabet.length() - 1);
        }
		// Returning false leaves the event unconsumed.
		return false;
	}

}
