/*
 * Keeps the index bar and the letter overlay in step with scrolling of the contact list. onScroll
 * finds the first visible data row and selects its initial's slot in the alphabet, and while
 * flinging it also flashes the first letter of the display name. onScrollStateChanged records the
 * state that onScroll checks and hides the keyboard once scrolling starts.
 */
package com.oblalin.page;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.oblalin.R;
import com.oblalin.contact.RankedContact;

final class ContactListScrollListener implements OnScrollListener {
	
	private PickContactActivity activity;
	private int scrollState;
	private char lastLetter;
	
	ContactListScrollListener(PickContactActivity activity) {
		this.activity = activity;
		scrollState = SCROLL_STATE_IDLE;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisible,
			int visibleCount, int totalCount) {
		// Header rows are subtracted and the result clamped to 0, so firstVisible 1 with one
		// header maps to adapter item 0. Positions past the adapter's end are ignored.
		if (Math.max(0, firstVisible - activity.listView.getHeaderViewsCount()) < activity.adapter.getCount()) {
			Object item = activity.adapter.getItem(Math.max(0, firstVisible - activity.listView.getHeaderViewsCount()));
			if (item instanceof RankedContact) {
				RankedContact contact = (RankedContact) item;
				int position = activity.alphabet.indexOf(contact.initial);
				// An initial that is not in alphabet gives -1, which is clamped to the first slot.
				position = Math.max(0, position);
				activity.selectLetter(position);
				if (scrollState != SCROLL_STATE_FLING) {
                    return;
                }
				char letter = contact.displayName.charAt(0);
				// lastLetter stops the same letter from flashing again. Entries whose contactId
				// is -1 never show the hint.
				if (letter != lastLetter && contact.contactId != -1) {
					activity.showLetterHint(R.drawable.overlay_alphabet, letter, 300);
					lastLetter = letter;
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		}
		this.scrollState = scrollState;
	}

}
