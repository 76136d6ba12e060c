/*
 * Boots TabHostActivity under Robolectric and lets its background work finish. It then starts the
 * current tab's activity by hand and prints the tab labels, the dial input and the call list rows.
 */
package com.oblalin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric and prints its first screen:
 * {@code mvn -B -q test -Dtest=Launcher [-Dintent=tel:123]}. The contacts and call log are the
 * stand-in's sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws Exception {
		StandIns.register();
		StandIns.seed();
		BootApp.database.enableHelp();

		String data = System.getProperty("intent");
		// An unset or empty intent property launches like the home icon. Any other value is parsed
		// as the URI of a VIEW intent, for example tel:123.
		Intent intent = data == null || data.isEmpty() ? new Intent(Intent.ACTION_MAIN)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(data));
		intent.setClass(RuntimeEnvironment.getApplication(), TabHostActivity.class);
		TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
		// Waits for the load tasks started during setup before the tab's activity is built.
		StandIns.settle();
		Activity page = StandIns.startCurrentTab(activity);

		System.out.println("== " + activity.getClass().getSimpleName() + (data == null ? "" : " " + data));
		System.out.println("tabs: " + StandIns.texts(activity.findViewById(R.id.rg_tab)) + " (current: "
				+ activity.getString(Integer.parseInt(activity.getTabHost().getCurrentTabTag())) + ", "
				+ page.getClass().getSimpleName() + ")");
		System.out.println("number: " + StandIns.texts(page.findViewById(R.id.dialpad_number_input)));
		for (String row : StandIns.rows((ListView) page.findViewById(R.id.call_list))) {
			System.out.println("  " + row);
		}
	}
}
