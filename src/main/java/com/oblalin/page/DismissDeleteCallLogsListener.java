/*
 * Holds the popup it was built with and closes only that one; DeleteCallLogsListener is the
 * matching confirm action, which deletes before closing.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.helper.PopupHolder;

/**
 * Cancel action for the popup opened by ContactReportClickListener. It only dismisses the popup.
 */
final class DismissDeleteCallLogsListener implements View.OnClickListener {

    private ContactReportClickListener owner;
    private final PopupHolder dialog;

    DismissDeleteCallLogsListener(ContactReportClickListener owner, PopupHolder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.scheduleDismiss();
    }
}
