/*
 * Click listener that closes PickCallLogActivity's search bar through hideSearchBar.
 */
package com.oblalin.page;

import android.view.View;

final class PickCallLogClickListener implements View.OnClickListener {

    private PickCallLogActivity activity;

    PickCallLogClickListener(PickCallLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideSearchBar();
    }
}
