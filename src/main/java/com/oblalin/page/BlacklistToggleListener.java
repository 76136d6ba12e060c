/*
 * Applies a confirmed blacklist change. If the number was blocked it is removed from the block
 * store, otherwise it is added. The status label is then flipped to offer the opposite action, a
 * toast reports the result, and the confirmation popup is dismissed.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class BlacklistToggleListener implements View.OnClickListener {

    private BlacklistDialogListener owner;
    /**
     * Captured when the confirmation popup opened; the store is not checked again before acting.
     */
    private final boolean blocked;
    private final TextView statusView;
    private final String number;
    private final PopupHolder dialog;

    BlacklistToggleListener(BlacklistDialogListener owner, boolean blocked, TextView statusView, String number, PopupHolder dialog) {
        this.owner = owner;
        this.blocked = blocked;
        this.statusView = statusView;
        this.number = number;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (blocked) {
            statusView.setText("加入黑名单");
            BootApp.contacts.deleteBlocked(number);
            WindowUtils.showToast(owner.activity.activity, "取消黑名单成功");
        } else {
            statusView.setText("取消黑名单");
            BootApp.contacts.addBlocked(null, number);
            WindowUtils.showToast(owner.activity.activity, "加入黑名单成功");
        }
        dialog.scheduleDismiss();
    }
}
