/*
 * Passes the search box's current text to CallActions.insertContact, with the contact activity as
 * context.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.contact.CallActions;

final class ContactDialListener implements View.OnClickListener {

    private ContactActivity activity;

    ContactDialListener(ContactActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onClick(View v) {
        CallActions.insertContact(activity, activity.searchInput.getText().toString());
    }
}
