/*
 * Adds 50dp of bottom padding to the block list while its last item is visible and clears it
 * otherwise, giving extra space below the final row.
 */
package com.oblalin.page;

import android.widget.AbsListView;

import com.oblalin.helper.DensityUtil;

final class BlockListScrollListener implements AbsListView.OnScrollListener {

    private BlockActivity activity;

    BlockListScrollListener(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list also matches, since both sides are -1.
        if (activity.blockList.getLastVisiblePosition() == activity.blockList.getCount() - 1) {
            activity.blockList.setPadding(0, 0, 0, DensityUtil.dipToPx(activity, 50.0F));
        } else {
            activity.blockList.setPadding(0, 0, 0, 0);
        }
    }
}
