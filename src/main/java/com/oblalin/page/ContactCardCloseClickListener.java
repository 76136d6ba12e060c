/*
 * Closes the contact card on a tap: finish() runs first, then the activity's applyExitTransition()
 * is called on it.
 */
package com.oblalin.page;

import android.view.View;

final class ContactCardCloseClickListener implements View.OnClickListener {

	private ContactCardActivity activity;
	
	ContactCardCloseClickListener(ContactCardActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
	    activity.finish();
	    activity.applyExitTransition();
	}
}
