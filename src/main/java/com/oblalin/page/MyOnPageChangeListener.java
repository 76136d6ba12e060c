/*
 * Moves the help screen's page indicator as the ViewPager changes page, and keeps the user off the
 * first and last pages. All state lives in the HelpActivity: pages, currentPage, pageWidth,
 * indicator and pager must be set before the pager is attached.
 */
package com.oblalin.page;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MyOnPageChangeListener implements
		ViewPager.OnPageChangeListener {
	private HelpActivity activity;

	public MyOnPageChangeListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged( int state) {
	}

	@Override
	public void onPageScrolled( int position,  float positionOffset,  int positionOffsetPixels) {
	}

	/**
	 * The indicator slides one pageWidth per step. Moving forward to index i animates from (i-2)*w
	 * to (i-1)*w, e.g. w=40, i=3: 40 to 80. Moving back animates from i*w to (i-1)*w. The blank
	 * pages get no animation.
	 */
	@Override
	public void onPageSelected( int index) {
		Animation animation = null;
		if (index == 0 || index == activity.pages.size() - 1) {
		} else if (activity.currentPage == index - 1) {
			// 向下一页切换
			if (activity.currentPage != 0) {

				animation = new TranslateAnimation(
						activity.pageWidth * (index - 2), activity.pageWidth
								* (index - 1), 0, 0);

			}
		} else if (activity.currentPage == index + 1) {
			// 向上一页切换
			if (activity.currentPage != 6) {
				animation = new TranslateAnimation(activity.pageWidth * (index),
						activity.pageWidth * (index - 1), 0, 0);
			}
		}
		// Set before the bounce below, so the nested call sees the blank index. For example,
		// leaving page 1 for page 0 stores 0. The call for page 1 then matches currentPage ==
		// index - 1 but skips the animation, because currentPage is 0.
		activity.currentPage = index;

		if(animation != null) {
			// Keeps the indicator at the end offset once the animation ends; without it the
			// indicator would jump back to its layout position.
			animation.setFillAfter(true);
			animation.setDuration(300);// 图标移动效果
		    activity.indicator.startAnimation(animation);						
		}
		// Landing on a blank end page jumps to the nearest real page, which calls this method
		// again with that index.
		if (index <= 0) {
			activity.pager.setCurrentItem(1);
		} else if (index == activity.pages.size() - 1) {
			activity.pager.setCurrentItem(activity.pages.size() - 2);
		}
	}
}
