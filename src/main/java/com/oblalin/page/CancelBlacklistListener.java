/*
 * Closes one popup on a tap. The PopupHolder given at construction is the one closed, so every
 * popup shown needs a fresh listener, and nothing else is touched.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.helper.PopupHolder;

/**
 * Cancel action paired with ContactCardBlacklistClickListener. It only dismisses the popup and
 * changes nothing.
 */
final class CancelBlacklistListener implements View.OnClickListener {

    private ContactCardBlacklistClickListener owner;
    private final PopupHolder dialog;

    CancelBlacklistListener(ContactCardBlacklistClickListener owner, PopupHolder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.scheduleDismiss();
    }
}
