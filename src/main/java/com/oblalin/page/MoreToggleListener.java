/*
 * Works only on BootApp.database and one checkbox found by id in the activity's views; it keeps no
 * state of its own between taps.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.CheckBox;

import com.oblalin.BootApp;
import com.oblalin.R;

/**
 * More row that turns the blocking of calls from numbers outside the contacts on or off. The
 * block service reads the flag at each ring, so nothing else needs telling.
 */
final class MoreToggleListener implements View.OnClickListener {

	private MoreActivity activity;

	MoreToggleListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Flips the stored flag and mirrors it in the checkbox.
		BootApp.database.setHarassment(!BootApp.database.isHarassment());

		CheckBox blockingCheckBox = (CheckBox) activity.findViewById(R.id.blocking_toggle);
		// The checkbox takes the value read back after the write, not the computed one, so it
		// shows what was stored.
		blockingCheckBox.setChecked(BootApp.database.isHarassment());
	}
}
