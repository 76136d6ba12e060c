/*
 * Click handler for the "install later" button of the download-complete popup. It only schedules
 * the popup's dismissal and leaves the downloaded file and its notification in place.
 */
package com.oblalin.service;

import android.view.View;

import com.oblalin.helper.PopupHolder;

final class DismissClickListener implements View.OnClickListener {

    private final PopupHolder dialog;
    private DownloadTask      task;

    DismissClickListener(final DownloadTask task, final PopupHolder dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.scheduleDismiss();
    }
}
