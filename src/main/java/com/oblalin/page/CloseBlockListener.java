/*
 * Closes the block screen, finishing the activity first and then applying its exit transition.
 */
package com.oblalin.page;

import android.view.View;

final class CloseBlockListener implements View.OnClickListener {

    private BlockActivity activity;

    CloseBlockListener(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.applyExitTransition();
    }
}
