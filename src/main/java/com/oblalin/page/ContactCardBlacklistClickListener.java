/*
 * Opens a confirmation popup from the contact card for the card's phone number. The message
 * depends on whether BootApp.contacts already blocks that number. Both buttons get follow-up
 * listeners built from this object and the popup holder, so those listeners reach the activity
 * through this instance. The cancel-id button also receives the blocked flag and the status view.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class ContactCardBlacklistClickListener implements View.OnClickListener {

    final ContactCardActivity activity;

    private final TextView statusView;

    ContactCardBlacklistClickListener(ContactCardActivity activity, TextView statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(View v) {
        // Read once per click: the same value picks the message and is handed to the cancel-button
        // listener, so the two stay in agreement even if the list changes while the popup is open.
        boolean containsMember = BootApp.contacts.isBlocked(activity.phoneNumber);

        PopupHolder popupHolder = WindowUtils.showPopup(activity, R.layout.popup_dialog, v);
        TextView message = (TextView) (popupHolder.findView(R.id.message));
        Button confirm = (Button) (popupHolder.findView(R.id.confirm));
        Button cancel = (Button) (popupHolder.findView(R.id.cancel));

        if (containsMember) {
            /** 已经加入黑名单 */
            message.setText("确定取消黑名单吗？");
        } else {
            message.setText("确定加入黑名单吗？");
        }

        confirm.setOnClickListener(new CancelBlacklistListener(this, popupHolder));
        cancel.setOnClickListener(new ContactBlacklistListener(this, containsMember, this.statusView, popupHolder));
    }
}
