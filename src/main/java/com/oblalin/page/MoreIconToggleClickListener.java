/*
 * Flips the calls-group flag in BootApp.database, shows the stored value in pattern_toggle and its
 * label, and then sends the toggle_icon broadcast.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;

final class MoreIconToggleClickListener implements View.OnClickListener {
	  private MoreActivity activity;

	  MoreIconToggleClickListener(MoreActivity activity) {
		    this.activity = activity;
		}

	  @Override
	public final void onClick(View v) {
		BootApp.database.setCallsGroup(!BootApp.database.isCallsGroup());
		
		CheckBox optionCheckBox = (CheckBox) activity.findViewById(R.id.pattern_toggle);
		optionCheckBox.setChecked(BootApp.database.isCallsGroup());
		
		TextView optionTextView = (TextView) activity.findViewById(R.id.pattern_toggle_label);
		// A true flag selects "按间隔合并" and false selects "按号码合并"; the flag is read again after the
		// write, so the box and the label follow the stored value.
		optionTextView.setText(BootApp.database.isCallsGroup() ? "按间隔合并" : "按号码合并");
		
		Intent intent = new Intent();
		intent.setAction("com.oblalin.broadcast.toggle_icon");
		activity.sendBroadcast(intent);
	}
}
