/*
 * Click listener that dismisses its popup through scheduleDismiss; the BlacklistDialogListener
 * passed in is stored alongside.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.helper.PopupHolder;

/**
 * 关闭对话框监听器
 */
final class DialogDismissClickListener implements View.OnClickListener {
    private BlacklistDialogListener host;
    private final PopupHolder dialog;

    DialogDismissClickListener(BlacklistDialogListener host, PopupHolder dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.scheduleDismiss();
    }
}
