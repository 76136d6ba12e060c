/*
 * Click handler that asks the contact activity to hide its search bar and does nothing else.
 */
package com.oblalin.page;

import android.view.View;

final class ContactRefreshListener implements View.OnClickListener {

    private ContactActivity activity;

    ContactRefreshListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideSearchBar();
    }
}
