/*
 * Shows moreButton only when the dial adapter has no rows after a data change; with any row it
 * turns INVISIBLE and keeps its layout space.
 */
package com.oblalin.page;

import android.database.DataSetObserver;
import android.view.View;

final class DialEmptyObserver extends DataSetObserver {
	
	private DialActivity activity;
	
	DialEmptyObserver(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged() {
		activity.moreButton.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.INVISIBLE);
		super.onChanged();
	}

}
