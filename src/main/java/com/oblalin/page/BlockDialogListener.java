package com.oblalin.page;

import android.view.View;

import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

/**
 * Shows a two-choice popup anchored at the empty view. Each choice's listener receives the popup
 * so it can dismiss it.
 */
final class BlockDialogListener implements View.OnClickListener {

    final BlockActivity activity;

    BlockDialogListener(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupHolder dialog = WindowUtils.showPopup(activity, 2130903052, activity.emptyView);
        dialog.findView(2131296317).setOnClickListener(new ClearCallLogConfirmListener(this, dialog));
        dialog.findView(2131296318).setOnClickListener(new PickCallLogLaunchListener(this, dialog));
    }
}
