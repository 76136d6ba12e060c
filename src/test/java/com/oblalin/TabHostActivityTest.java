/*
 * Launches TabHostActivity after StandIns has registered and seeded its data, then checks the tab
 * bar labels, that tab 0 is current, and that the first tab's call list shows the seeded caller by
 * name and number. The seeding and the database call come before setup so the activity reads them
 * when it starts.
 */
package com.oblalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabHostActivityTest {

	/** The launcher's path: three tabs, and the dial tab lists the stand-in's calls. */
	@Test
	public void startsOnTheDialTabWithTheCallLog() throws Exception {
		StandIns.register();
		StandIns.seed();
		BootApp.database.enableHelp();

		TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		StandIns.settle();

		// The expected string lists the tab labels in their order within R.id.rg_tab.
		assertEquals("拨号 | 联系人 | 更多", StandIns.texts(activity.findViewById(R.id.rg_tab)));
		assertEquals(0, activity.getTabHost().getCurrentTab());
		// The tab's content must be started before R.id.call_list can be looked up in it.
		ListView calls = (ListView) StandIns.startCurrentTab(activity).findViewById(R.id.call_list);
		String rows = StandIns.rows(calls).toString();
		// The joined row text is the assert message, so a failure shows what the list actually
		// held.
		assertTrue(rows, rows.contains("张三"));
		assertTrue(rows, rows.contains("10086"));
	}
}
