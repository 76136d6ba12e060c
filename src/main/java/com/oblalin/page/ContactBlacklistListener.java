/*
 * Confirm button for blacklisting from a contact card. Using the blocked flag captured by the
 * owner, it removes the card's phone number from the block store or adds it. It then flips the
 * status label to the opposite action, shows a toast and dismisses the popup.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class ContactBlacklistListener implements View.OnClickListener {

    private ContactCardBlacklistClickListener owner;
    private final boolean blocked;
    private final TextView statusView;
    private final PopupHolder dialog;

    ContactBlacklistListener(ContactCardBlacklistClickListener owner, boolean blocked, TextView statusView, PopupHolder dialog) {
        this.owner = owner;
        this.blocked = blocked;
        this.statusView = statusView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (blocked) {
            statusView.setText("加入黑名单");
            // The number comes from the card activity through the owner, not from this listener.
            BootApp.contacts.deleteBlocked(owner.activity.phoneNumber);
            WindowUtils.showToast(owner.activity, "取消黑名单成功");
        } else {
            statusView.setText("取消黑名单");
            BootApp.contacts.addBlocked(null, owner.activity.phoneNumber);
            WindowUtils.showToast(owner.activity, "加入黑名单成功");
        }

        dialog.scheduleDismiss();
    }
}
