/*
 * Keeps the contact search hint in step with the adapter: on every data change it formats
 * R.string.hint_search with the adapter count minus one, so one adapter row is left out of the
 * count.
 */
package com.oblalin.page;

import android.database.DataSetObserver;

import com.oblalin.R;

final class ContactCountObserver extends DataSetObserver {
	
	private PickContactActivity activity;
	
	ContactCountObserver(PickContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged() {
		int hintTotal = activity.adapter.getCount() - 1;
		activity.searchInput.setHint(activity.getString(R.string.hint_search, hintTotal));
		super.onChanged();
	}

}
