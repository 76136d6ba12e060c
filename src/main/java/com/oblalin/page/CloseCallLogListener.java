/*
 * Close button for PickCallLogActivity: it finishes the activity with no result set here, then
 * runs its applyTransition.
 */
package com.oblalin.page;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseCallLogListener implements OnClickListener {
	
	private PickCallLogActivity activity;
	
	CloseCallLogListener(PickCallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		activity.applyTransition();
	}

}
