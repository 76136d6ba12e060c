/*
 * Flips the sort-rule flag in BootApp.database and reflects it in sort_pinyin_toggle and its
 * label. It then sends toggle_icon so that ContactActivity marks itself for reload.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;

final class MorePinyinToggleClickListener implements View.OnClickListener {
	  private MoreActivity activity;

	  MorePinyinToggleClickListener(MoreActivity activity) {
		    this.activity = activity;
		}

	  @Override
	public final void onClick(View v) {
		BootApp.database.setSortRule(!BootApp.database.isSortRule());
		
		CheckBox optionCheckBox = (CheckBox) activity.findViewById(R.id.sort_pinyin_toggle);
		optionCheckBox.setChecked(BootApp.database.isSortRule());
		
		TextView optionTextView = (TextView) activity.findViewById(R.id.sort_pinyin_label);
		// True selects "拼音匹配度优先" and false selects "联系频繁度优先", with the flag read after the write.
		optionTextView.setText(BootApp.database.isSortRule() ? "拼音匹配度优先" : "联系频繁度优先");
		
		Intent intent = new Intent();
		intent.setAction("com.oblalin.broadcast.toggle_icon");
		activity.sendBroadcast(intent);
	}
}
