/*
 * Keeps the contact list's scroll-driven UI in step: bottom padding at the end of the list, the
 * selected side-bar letter, an overlay letter during flings, and hiding the keyboard.
 * onScrollStateChanged updates scrollState, which gates the overlay in onScroll, and lastLetter
 * stops the same overlay letter from repeating.
 */
package com.oblalin.page;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.oblalin.R;
import com.oblalin.contact.RankedContact;
import com.oblalin.helper.DensityUtil;

final class ContactScrollListener implements OnScrollListener {
	
	private ContactActivity activity;
	
	/**
	 * Starts as SCROLL_STATE_IDLE, so no overlay shows before the first state change.
	 */
	private int scrollState;
	
	private char lastLetter;

	ContactScrollListener(ContactActivity activity) {
	    this.activity = activity;
        this.scrollState = SCROLL_STATE_IDLE;
	}


		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			
			// Adds 50dp of bottom padding once the last row is visible and removes it otherwise,
			// on every scroll callback.
			if ( activity.contactList.getLastVisiblePosition() == activity.contactList.getCount() -1) {
				activity.contactList.setPadding(0, 0, 0,  DensityUtil.dipToPx(activity,50));
			} else {
				activity.contactList.setPadding(0,  0,  0,  0);
			}
			
			// Update index letter
			if (Math.max(0, firstVisibleItem - activity.contactList.getHeaderViewsCount()) < activity.adapter.getCount()) {
				// The list position, less the header views, is the adapter position. A non-ranked row
				// stops the update here.
				Object obj = activity.adapter.getItem(Math.max(0, firstVisibleItem - activity.contactList.getHeaderViewsCount()));
				RankedContact contact = null;
					if (obj instanceof RankedContact) {
						contact = (RankedContact) obj;
					} else {
						return;
					}
					// An initial that is missing from letters gives -1, which is clamped to index
					// 0.
					int index = Math.max(0, activity.letters.indexOf(contact.initial));
					
					activity.selectIndexLetter(index);
					
					if (scrollState == SCROLL_STATE_FLING) { 
		                // displayName must be non-empty here, since its first character is read.
		                char letter = contact.displayName.charAt(0);
		                // The overlay uses the first character of displayName, not the initial.
		                // Rows with contactId -1 never show it.
		                if (letter != lastLetter && contact.contactId != -1) {
		                    activity.showOverlayLetter(R.drawable.ic_alpha_tip, letter, 300);
			                // Updated only when an overlay is shown, so skipped rows leave it
			                // unchanged.
			                lastLetter = letter;
		                }
					}
			}
		}

		@Override
		public final void onScrollStateChanged(AbsListView v, int s) {
		    if (s != OnScrollListener.SCROLL_STATE_IDLE) {
		    	activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		    }
		    // Stored after the keyboard check, so the next onScroll sees the new state.
		    this.scrollState = s;
		}
  	}
