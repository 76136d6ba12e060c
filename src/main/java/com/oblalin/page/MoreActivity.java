/*
 * Settings screen: each menu row gets its own click listener, and its checkbox is set from the
 * matching BootApp.database flag when the screen is created. Two rows also pick one of two fixed
 * labels from their flag, and the footer shows the app's own versionName.
 */
package com.oblalin.page;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.helper.MyActivity;
import com.oblalin.view.MyScrollView;

public class MoreActivity extends MyActivity {

	MyScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more);

		scrollView = (MyScrollView) findViewById(R.id.scroll_view); 
		scrollView.setScrollListener(new MoreScrollListener(this));
		// The checkboxes are read only here, in onCreate; nothing in this class refreshes them
		// afterwards.
		findViewById(R.id.menu_safe).setOnClickListener(new MoreOptionToggleClickListener(this));
		((CheckBox) findViewById(R.id.safe_toggle)).setChecked(BootApp.database.isAudio());
		findViewById(R.id.menu_hide).setOnClickListener(new MoreHideToggleClickListener(this));
		((CheckBox) findViewById(R.id.hide_toggle)).setChecked(BootApp.database.isIcon());
		findViewById(R.id.menu_sort).setOnClickListener(new MoreSortToggleClickListener(this));
		((CheckBox) findViewById(R.id.sort_toggle)).setChecked(BootApp.database.isShowNumber());
		// The pattern row's label is picked from the same isCallsGroup flag as its checkbox, so
		// the two agree at creation.
		findViewById(R.id.menu_pattern).setOnClickListener(new MoreIconToggleClickListener(this));
		((CheckBox) findViewById(R.id.pattern_toggle)).setChecked(BootApp.database.isCallsGroup());
		((TextView) findViewById(R.id.pattern_toggle_label)).setText(BootApp.database.isCallsGroup() ? "按间隔合并" : "按号码合并");
		findViewById(R.id.menu_sort_pinyin).setOnClickListener(new MorePinyinToggleClickListener(this));
		((CheckBox) findViewById(R.id.sort_pinyin_toggle)).setChecked(BootApp.database.isSortRule());
		((TextView) findViewById(R.id.sort_pinyin_label)).setText(BootApp.database.isSortRule() ? "拼音匹配度优先" : "联系频繁度优先");
		findViewById(R.id.menu_transparency).setOnClickListener(new MoreTransparentToggleClickListener(this));
		((CheckBox) findViewById(R.id.transparency_toggle)).setChecked(BootApp.database.isTransparent());
		findViewById(R.id.menu_touch_feedback).setOnClickListener(new MoreTouchingToggleClickListener(this));
		((CheckBox) findViewById(R.id.touch_feedback_toggle)).setChecked(BootApp.database.isFeedback());
		// menu_blockings and menu_blocking are separate rows with different listeners, and only
		// the latter has a checkbox here.
		findViewById(R.id.menu_blockings).setOnClickListener(new MoreBlockOpenClickListener(this));
		findViewById(R.id.menu_blocking).setOnClickListener(new MoreToggleListener(this));
		((CheckBox) findViewById(R.id.blocking_toggle)).setChecked(BootApp.database.isHarassment());
		findViewById(R.id.menu_goodjob).setOnClickListener(new OpenMarketListener(this));
		findViewById(R.id.menu_instruction).setOnClickListener(new HelpClickListener(this));
		findViewById(R.id.menu_feedback).setOnClickListener(new FeedbackClickListener(this));
		findViewById(R.id.menu_call_log).setOnClickListener(new ShowCallLogsListener(this));
		findViewById(R.id.menu_clear).setOnClickListener(new ClearCallLogListener(this));
		findViewById(R.id.menu_exit).setOnClickListener(new ExitConfirmListener(this));

		// The lookup uses this package's own name, so it reads this app's version.
		PackageManager pm = this.getPackageManager();
		try {
			// Flag 0 asks for no extra package data, since only versionName is needed.
			PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			((TextView)findViewById(R.id.version_info)).setText("当前版本："+version);
		} catch (PackageManager.NameNotFoundException e) {
			// On NameNotFoundException only the stack trace is printed, and version_info keeps its
			// layout text.
			e.printStackTrace();
		}
	}

}
