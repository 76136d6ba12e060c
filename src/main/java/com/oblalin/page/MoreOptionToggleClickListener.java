/*
 * Flips the audio flag in BootApp.database and sets the safe_toggle box from the value read back.
 * Unlike the other toggles in this package, it sends no broadcast.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.CheckBox;

import com.oblalin.BootApp;
import com.oblalin.R;

final class MoreOptionToggleClickListener implements View.OnClickListener {
	  private MoreActivity activity;

	  MoreOptionToggleClickListener(MoreActivity activity) {
		    this.activity = activity;
		}

	  @Override
	public final void onClick(View v) {
		BootApp.database.setAudio(!BootApp.database.isAudio());
		
		CheckBox optionCheckBox = (CheckBox) activity.findViewById(R.id.safe_toggle);
		optionCheckBox.setChecked(BootApp.database.isAudio());
	}
}
