/*
 * Maps the radio buttons to TabHost pages: dial to index 0, contact to 1 and more to 2. It tells
 * BootApp.switchTab whether a non-dial button was chosen.
 */
package com.oblalin;

import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	private TabHostActivity activity;

	TabCheckedListener(TabHostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == R.id.tab_btn_dial)
		{
			BootApp.switchTab(false);
		}
		else
		{
			BootApp.switchTab(true);
		}

		// An id other than these three changes no tab, but it has already reached switchTab(true)
		// above.
		switch (checkedId)
		{
			case R.id.tab_btn_dial:
				BootApp.tabHost.setCurrentTab(0);
				break;

			case R.id.tab_btn_contact:
				BootApp.tabHost.setCurrentTab(1);
				break;

			case R.id.tab_btn_more:
				BootApp.tabHost.setCurrentTab(2);
				break;
		}
	}
}
