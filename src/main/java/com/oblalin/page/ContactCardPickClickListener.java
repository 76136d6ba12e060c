/*
 * Opens PickContactActivity through its static start method on each tap, with the contact card
 * activity as the caller.
 */
package com.oblalin.page;

import android.view.View;

final class ContactCardPickClickListener implements View.OnClickListener {
	private ContactCardActivity activity;

	  ContactCardPickClickListener(ContactCardActivity activity) {
		    this.activity = activity;
		}

	  @Override
	public final void onClick(View v) {
	  PickContactActivity.start(activity);
	}
}
