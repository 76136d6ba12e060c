/*
 * Feeds typed search text to PickCallLogActivity. The activity's keyword is updated and search()
 * is run only when the text differs from the current keyword, so unchanged text never starts
 * another search.
 */
package com.oblalin.page;

import android.text.Editable;
import android.text.TextWatcher;

final class CallLogSearchWatcher implements TextWatcher {
	
	private PickCallLogActivity activity;
	
	CallLogSearchWatcher(PickCallLogActivity activity) {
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
		String searchText = editable.toString();
		if (!activity.keyword.equals(searchText)) {
			activity.keyword = searchText;
			activity.search();
		}
	}

}
