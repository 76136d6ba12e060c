/*
 * Click handler that closes the contact search bar by calling hideSearchBar; it leaves the search
 * text as it is.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

final class ContactSearchClickListener implements OnClickListener {
	
	private PickContactActivity activity;
	
	ContactSearchClickListener(PickContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.hideSearchBar();
	}

}
