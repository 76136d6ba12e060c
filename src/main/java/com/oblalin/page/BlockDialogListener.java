/*
 * Opens a pick-source popup anchored on the empty view, wiring the contact option to
 * ClearCallLogConfirmListener and the call-log option to PickCallLogLaunchListener; each gets this
 * listener and the popup.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class BlockDialogListener implements View.OnClickListener {

    final BlockActivity activity;

    BlockDialogListener(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupHolder dialog = WindowUtils.showPopup(activity, R.layout.dialog_pickfrom, activity.emptyView);
        dialog.findView(R.id.fromContact).setOnClickListener(new ClearCallLogConfirmListener(this, dialog));
        dialog.findView(R.id.fromCallLog).setOnClickListener(new PickCallLogLaunchListener(this, dialog));
    }
}
