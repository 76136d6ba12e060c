/*
 * Flips the icon flag in BootApp.database and sets the hide_toggle box from the stored value. It
 * then broadcasts toggle_icon, which ContactChangeReceiver answers by setting reloadPending.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.oblalin.BootApp;
import com.oblalin.R;

final class MoreHideToggleClickListener implements View.OnClickListener {
	  private MoreActivity activity;

	  MoreHideToggleClickListener(MoreActivity activity) {
		    this.activity = activity;
		}

	  @Override
	public final void onClick(View v) {
		BootApp.database.setIcon(!BootApp.database.isIcon());
		
		CheckBox optionCheckBox = (CheckBox) activity.findViewById(R.id.hide_toggle);
		// Read back after the write, so the box shows the stored value rather than a locally
		// computed one.
		optionCheckBox.setChecked(BootApp.database.isIcon());
		
		Intent intent = new Intent();
		intent.setAction("com.oblalin.broadcast.toggle_icon");
		activity.sendBroadcast(intent);
	}
}
