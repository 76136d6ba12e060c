/*
 * Updates the search hint with a count derived from the adapter whenever its data changes.
 */
package com.oblalin.page;

import android.database.DataSetObserver;

import com.oblalin.R;

final class ContactDataObserver extends DataSetObserver {
		
	private ContactActivity activity;

	ContactDataObserver(ContactActivity activity) {
	    this.activity = activity;
	}
    
    @Override
    public final void onChanged() {
    	// The count minus two is halved below 20 and reduced by 10 otherwise: 12 rows give 10 and
    	// then 5, while 42 rows give 40 and then 30.
    	int num = activity.adapter.getCount() - 2;
    	if (num < 20) {
    		num /= 2;
    	} else {
    		num -= 10;
    	}
    	
    	activity.searchInput.setHint(activity.getString(R.string.contact_search_hint, num));
    	super.onChanged();
    }
}
