/*
 * Drives contact search from the search box. The index bar is shown only while the text is empty,
 * and a new search runs only when the text differs from the stored query.
 */
package com.oblalin.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

    private ContactActivity activity;

    SearchTextWatcher(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable e) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.indexBar.setVisibility(s.length() == 0 ? View.VISIBLE : View.INVISIBLE);
        String newQuery = s.toString();
        // Requires query to be non-null, since equals is called on it.
        if (!activity.query.equals(newQuery)) {
            activity.query = newQuery;
            activity.searchContacts();
        }
    }
}
