/*
 * Cancel button of the exit confirmation popup; it only dismisses the popup and leaves the app
 * running.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.helper.PopupHolder;

final class CancelExitListener implements View.OnClickListener {

    private ExitConfirmListener owner;
    private final PopupHolder dialog;

    CancelExitListener(ExitConfirmListener owner, PopupHolder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.scheduleDismiss();
    }
}
