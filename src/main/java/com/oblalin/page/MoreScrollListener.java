/*
 * Receives MyScrollView's bottom-state changes and gives the settings scroll view 40dp of bottom
 * padding while it is at its bottom, removing it otherwise.
 */
package com.oblalin.page;

import com.oblalin.helper.DensityUtil;
import com.oblalin.view.MyScrollView;

final class MoreScrollListener implements MyScrollView.ScrollListener {
	
	private MoreActivity activity;
	
	MoreScrollListener(MoreActivity activity) {
	    this.activity = activity;
	}


	 @Override
	 public final void onBottomStateChanged(boolean isBottom) {
	    	
    	if (isBottom) {
    		activity.scrollView.setPadding(0, 0, 0,  DensityUtil.dipToPx(activity,40));
    	} else {
    		activity.scrollView.setPadding(0,  0,  0,  0);
    	}
	}

}
