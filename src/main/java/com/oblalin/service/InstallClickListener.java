/*
 * Click handler for the "install now" button of the download-complete popup. It starts the install
 * intent from the update service, then schedules the popup's dismissal.
 */
package com.oblalin.service;

import android.content.Intent;
import android.view.View;

import com.oblalin.helper.PopupHolder;

final class InstallClickListener implements View.OnClickListener {

    private final Intent      installIntent;
    private final PopupHolder dialog;
    private DownloadTask      task;

    InstallClickListener(final DownloadTask task, final Intent installIntent,
                                                       final PopupHolder dialog) {
        this.task = task;
        this.installIntent = installIntent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The intent carries FLAG_ACTIVITY_NEW_TASK, which lets it start from a service context.
        task.service.startActivity(installIntent);
        dialog.scheduleDismiss();
    }
}
