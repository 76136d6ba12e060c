/*
 * Hides the soft keyboard of PickCallLogActivity's search input as soon as the list leaves the
 * idle scroll state; position changes themselves are ignored.
 */
package com.oblalin.page;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class PickCallLogScrollListener implements OnScrollListener {

    private PickCallLogActivity activity;

    PickCallLogScrollListener(PickCallLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires for both touch scrolling and flinging, so the keyboard closes before the list
        // moves far.
        if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }
}
