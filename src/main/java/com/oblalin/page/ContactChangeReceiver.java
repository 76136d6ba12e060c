/*
 * Broadcast receiver that routes three cases to ContactActivity according to the intent action.
 */
package com.oblalin.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ContactChangeReceiver extends BroadcastReceiver {
		
	private ContactActivity activity;
	
	ContactChangeReceiver(ContactActivity activity) {
        this.activity = activity;
    }

	/** 广播接收 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// closeSearchBar hides the bar only while the search text is empty; toggle_icon only sets
		// reloadPending for later; every other action reruns searchContacts at once.
		if (intent.getAction().equals("com.oblalin.broadcast.closeSearchBar")) {
			if (activity.searchInput.getText().toString().equals("")) {
				activity.hideSearchBar();
			}
		} else if (intent.getAction().equals("com.oblalin.broadcast.toggle_icon")) {
			activity.reloadPending = true;
		} else {
			activity.searchContacts();
		}

	}
}
