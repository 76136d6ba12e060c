/*
 * Adjusts the dial list while it scrolls: any scroll that leaves the idle state slides a visible
 * dial plate away, and the list keeps 50dp of bottom padding only while its last row is visible.
 */
package com.oblalin.page;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.oblalin.helper.DensityUtil;

final class DialListScrollListener implements OnScrollListener {
	
	private DialActivity activity;
	
	DialListScrollListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// getCount covers every ListView position, headers and footers included; for 20 positions
		// the end is reached when the last visible position is 19.
		if (activity.callList.getLastVisiblePosition() == activity.callList.getCount() - 1) {
			activity.callList.setPadding(0, 0, 0, DensityUtil.dipToPx(activity, 50.0F));
		} else {
			activity.callList.setPadding(0, 0, 0, 0);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			if (activity.dialplate.isSlidingVisible()) {
				activity.dialplate.setSlidingVisible(false);
			}
		}
	}

}
