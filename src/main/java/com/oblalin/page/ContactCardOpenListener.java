/*
 * Opens the contact card for a popup entry and then dismisses the popup.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.contact.BaseEntry;
import com.oblalin.helper.PopupHolder;

final class ContactCardOpenListener implements View.OnClickListener {

    private DialContextMenuListener activity;
    private final BaseEntry contact;
    private final PopupHolder dialog;

    ContactCardOpenListener(DialContextMenuListener activity, BaseEntry contact, PopupHolder dialog) {
        this.activity = activity;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // When isNull() is true the card is built from the name field alone; otherwise the entry's
        // contact field is passed along with the name, which selects the other createIntent
        // overload.
        if (contact.isNull()) {
            ContactCardActivity.startWithTransition(activity.activity,
                    ContactCardActivity.createIntent(activity.activity, contact.name));
        } else {
            ContactCardActivity.startWithTransition(activity.activity,
                    ContactCardActivity.createIntent(activity.activity, contact.contact, contact.name));
        }
        dialog.scheduleDismiss();
    }
}
