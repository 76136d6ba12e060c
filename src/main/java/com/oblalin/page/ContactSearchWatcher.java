/*
 * Drives contact search from typed text. The alphabet index bar is shown only while the text is
 * empty. search() runs only when the text differs from the activity's keyword, and the keyword is
 * updated first; ContactFilterTask later compares its query against that keyword.
 */
package com.oblalin.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactSearchWatcher implements TextWatcher {
	
	private PickContactActivity activity;
	
	ContactSearchWatcher(PickContactActivity activity) {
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
		// INVISIBLE rather than GONE keeps the bar's space in the layout while a search is typed.
		activity.indexBar.setVisibility(editable.length() == 0 ? View.VISIBLE : View.INVISIBLE);
		String searchText = editable.toString();
		if (!activity.keyword.equals(searchText)) {
			activity.keyword = searchText;
			activity.search();
		}
	}

}
