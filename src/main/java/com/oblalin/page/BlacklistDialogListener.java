/*
 * Handles a tap on a popup's blacklist entry. It reads whether the number is blocked right now,
 * opens a confirmation popup worded either for removing it from or adding it to the blacklist, and
 * wires that popup's buttons to a dismiss listener and a BlacklistToggleListener. The blocked flag
 * is read once here and handed to the toggle listener, so confirming acts on the state seen when
 * this popup opened.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class BlacklistDialogListener implements View.OnClickListener {

    final DialContextMenuListener activity;
    private final String number;
    private final PopupHolder dialog;
    private final TextView statusView;

    BlacklistDialogListener(DialContextMenuListener activity, String number, PopupHolder dialog, TextView statusView) {
        this.activity = activity;
        this.number = number;
        this.dialog = dialog;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(View v) {
        boolean blocked = BootApp.contacts.isBlocked(number);
        PopupHolder dialog1 = WindowUtils.showPopup(activity.activity, R.layout.dialog_confirm, activity.activity.rootView);
        TextView message = (TextView) dialog1.findView(R.id.confirmText);
        Button cancel = (Button) dialog1.findView(R.id.cancelBtn);
        Button confirm = (Button) dialog1.findView(R.id.confirmBtn);

        if (blocked) {
            message.setText("确定取消黑名单吗？");
        } else {
            message.setText("确定加入黑名单吗？");
        }

        cancel.setOnClickListener(new DialogDismissClickListener(this, dialog1));
        confirm.setOnClickListener(new BlacklistToggleListener(this, blocked, statusView, number, dialog1));

        // Closes the popup that held the blacklist entry; the confirmation popup opened above
        // stays on screen.
        dialog.scheduleDismiss();
    }
}
