/*
 * Serves a fixed list of ready-made views to a ViewPager, one page per list entry. The view itself
 * is the page key, so instantiateItem, destroyItem and isViewFromObject all work on the same
 * instances.
 */
package com.oblalin.page;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
	private HelpActivity activity;
	/**
	 * Entries are cast to View, so anything else in the list fails with a ClassCastException when
	 * its page is built.
	 */
	private List pages;

	public MyPagerAdapter(HelpActivity activity,List pages) {
		super();
		this.activity = activity;
		this.pages=pages;
	}

	/**
	 * The list holds fixed views, so the same instance that instantiateItem added is removed and
	 * reused later.
	 */
	@Override
	public void destroyItem( View container,  int position,  Object object) {
			((ViewPager) container).removeView((View)pages.get(position));
	}

	@Override
	public void finishUpdate( View container) {
	}
	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem( View container,  int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		// Returning the view as the key is what lets isViewFromObject compare by identity.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject( View view,  Object object) {
		return view == object;
	}

	@Override
	public void restoreState( Parcelable state,  ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so the adapter restores no pager position.
		return null;
	}

	@Override
	public void startUpdate( View container) {
	}
}
