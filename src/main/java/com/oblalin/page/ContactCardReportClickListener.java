/*
 * Asks for confirmation before reporting the card's number. It shows the shared popup_dialog
 * layout, anchored at the tapped view, with a fixed report question. The confirm button gets a
 * CancelDialogListener and the cancel button a StartTaskListener, both built from this object and
 * the popup holder.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class ContactCardReportClickListener implements View.OnClickListener {

    final ContactCardActivity activity;

    ContactCardReportClickListener(ContactCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        PopupHolder dialogHolder = WindowUtils.showPopup(activity, R.layout.popup_dialog, v);
        TextView view = (TextView) (dialogHolder.findView(R.id.message));
        Button confirmButton = (Button) (dialogHolder.findView(R.id.confirm));
        Button cancelButton = (Button) (dialogHolder.findView(R.id.cancel));

        view.setText("确定举报此号码吗？");

        confirmButton.setOnClickListener(new CancelDialogListener(this, dialogHolder));
        cancelButton.setOnClickListener(new StartTaskListener(this, dialogHolder));
    }
}
