/*
 * Exit button of the confirmation popup: it dismisses the popup and then kills the app's own
 * process.
 */
package com.oblalin.page;

import android.os.Process;
import android.view.View;

import com.oblalin.helper.PopupHolder;

final class ExitAppListener implements View.OnClickListener {

    private ExitConfirmListener owner;
    private final PopupHolder dialog;

    ExitAppListener(ExitConfirmListener owner, PopupHolder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.scheduleDismiss();
        Process.killProcess(Process.myPid());
        // Ends the VM with status 0 as a second way of stopping.
        System.exit(0);
    }
}
