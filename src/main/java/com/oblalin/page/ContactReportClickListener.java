/*
 * Shows a report confirmation popup built from a ContactCardLoadTask's state. The task's activity
 * hosts the popup, its context supplies the reportNumbers string, and its query is the number. The
 * confirm and cancel buttons get follow-up listeners built from this object and the popup holder.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

/**
 * 举报窗口点击监听器
 */
final class ContactReportClickListener implements View.OnClickListener {

    /**
     * Package-visible so the follow-up listeners can read the task's activity, context and query
     * through this object.
     */
    final ContactCardLoadTask reportData;

    ContactReportClickListener(ContactCardLoadTask reportData) {
        this.reportData = reportData;
    }

    /**
     * 举报按钮点击事件 显示对话框
     */
    @Override
    public void onClick(View v) {
        PopupHolder dialogHolder = WindowUtils.showPopup(this.reportData.activity, R.layout.popup_dialog, v);
        TextView view = (TextView) (dialogHolder.findView(R.id.message));
        Button confirmButton = (Button) (dialogHolder.findView(R.id.confirm));
        Button cancelButton = (Button) (dialogHolder.findView(R.id.cancel));

        view.setText(this.reportData.context.getString(R.string.reportNumbers, ContactUtils.formatNumberOrUnknown(this.reportData.query)));

        confirmButton.setOnClickListener(new DismissDeleteCallLogsListener(this, dialogHolder));
        cancelButton.setOnClickListener(new DeleteCallLogsListener(this, dialogHolder));
    }
}
