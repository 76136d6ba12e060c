/*
 * Clear button for the contact search: it empties the input, then closes the bar if the input is
 * visible, or else shows searchBar and starts searchBarAnimation.
 */
package com.oblalin.page;

import android.view.View;

final class ContactSearchClearListener implements View.OnClickListener {
		
		private ContactActivity activity;

		ContactSearchClearListener(ContactActivity activity) {
		    this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			// Cleared before either branch, so both opening and closing start from an empty query.
			activity.searchInput.setText(null);
			if (activity.searchInput.getVisibility() == View.VISIBLE) {
				activity.hideSearchBar();
			} else {
				activity.searchBar.setVisibility(View.VISIBLE);
				activity.searchBar.startAnimation(activity.searchBarAnimation);
			}
		}
  	}
