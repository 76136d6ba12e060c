/*
 * Content observer that reloads the card's contact through activity.loadContact() whenever the
 * observed data changes, with callbacks delivered on the given Handler.
 */
package com.oblalin.page;

import android.database.ContentObserver;
import android.os.Handler;

final class ContactCardObserver extends ContentObserver {
    private ContactCardActivity activity;

    ContactCardObserver(ContactCardActivity activity, Handler h) {
        super(h);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.loadContact();
    }
}
