/*
 * Starts a call from a popup menu by passing the entry's name field to CallActions.call with the
 * owning activity, then dismisses the popup. It uses the same name field that SendSmsListener
 * passes for texting.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.CallActions;
import com.oblalin.helper.PopupHolder;

final class CallNumberListener implements View.OnClickListener {

    private DialContextMenuListener activity;
    private final BaseEntry contact;
    private final PopupHolder dialog;

    CallNumberListener(DialContextMenuListener activity, BaseEntry contact, PopupHolder dialog) {
        this.activity = activity;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CallActions.call(activity.activity, contact.name);
        dialog.scheduleDismiss();
    }
}
