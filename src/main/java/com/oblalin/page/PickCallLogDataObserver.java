/*
 * Updates the call-log search hint from the adapter count whenever its data changes.
 */
package com.oblalin.page;

import android.database.DataSetObserver;

import com.oblalin.R;

final class PickCallLogDataObserver extends DataSetObserver {
		
	private PickCallLogActivity activity;

	PickCallLogDataObserver(PickCallLogActivity activity) {
	    this.activity = activity;
	}
    
    @Override
    public final void onChanged() {
    	// One less than the count is shown, so 31 rows give 30.
    	int num = activity.adapter.getCount() - 1;
    	activity.searchInput.setHint(activity.getString(R.string.calllog_search_hint, num));
    	super.onChanged();
    }
}
