/*
 * Asks for confirmation before quitting. It opens the shared confirm popup over the activity's
 * scroll view and sets a warning that anti-harassment protection stops once the app exits. The
 * cancel button goes to CancelExitListener and the confirm button to ExitAppListener.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class ExitConfirmListener implements View.OnClickListener {

    private MoreActivity activity;

    ExitConfirmListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupHolder dialog = WindowUtils.showPopup(activity, R.layout.dialog_confirm, activity.scrollView);
        TextView message = (TextView) dialog.findView(R.id.confirmText);
        Button cancel = (Button) dialog.findView(R.id.cancelBtn);
        Button confirm = (Button) dialog.findView(R.id.confirmBtn);

        message.setText("确定退出软件吗？退出软件后防止骚扰功能将关闭。");
        cancel.setOnClickListener(new CancelExitListener(this, dialog));
        confirm.setOnClickListener(new ExitAppListener(this, dialog));
    }
}
