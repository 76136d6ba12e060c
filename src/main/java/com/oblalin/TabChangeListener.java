/*
 * On each tab switch, sets the activity title from the tab's tag, and re-checks the dial radio
 * button when the first tab returns.
 */
package com.oblalin;

import android.widget.RadioButton;
import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener
{
	private TabHostActivity activity;

	TabChangeListener(TabHostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId)
	{
		// Tags must be numeric strings, or Integer.valueOf throws NumberFormatException.
		activity.setTitle(Integer.valueOf(tabId));
		/*
		 * 重新再运行即回到第一个tab时，选中第一项
		 */
		if (tabId.equals("2131099651"))
		{
			((RadioButton) activity.findViewById(R.id.tab_btn_dial)).setChecked(true);
		}
	}
}
