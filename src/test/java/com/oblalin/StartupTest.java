/*
 * Drives TabHostActivity start-up under Robolectric and checks what a first run and a later run
 * leave behind, using the application's broadcast log and the counters in BootApp.database. sent
 * counts broadcasts with one action, and idleSeconds moves the main looper's clock so that delayed
 * start-up work runs. Both helpers read state that builds up over the whole test, so the counts
 * are cumulative. The later run's expectations of two bootup broadcasts and three opens include
 * what the first run did.
 */
package com.oblalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oblalin.helper.DateUtil;
import com.oblalin.page.HelpActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	/**
	 * The shadow of this application records every broadcast sent during the test, and both the
	 * helper and the test body read that one log.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Scans the whole log each time, so the result only grows as the test goes on; for example,
	 * after two launches "com.oblalin.broadcast.bootup" gives 2.
	 */
	private int sent(String action) {
		int count = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			count += action.equals(intent.getAction()) ? 1 : 0;
		}
		return count;
	}

	private static void idleSeconds(int seconds) {
		// Advances the looper clock and runs whatever falls due; three seconds is enough for the
		// start-up work, which is posted with a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The first run opens help and asks for the shortcut; every run sends bootup (BootReceiverTest follows it) and counts each resume. */
	@Test
	public void firstRunOpensHelpAndAsksForTheShortcutOnce() throws Exception {
		StandIns.register();
		ActivityController<TabHostActivity> first = Robolectric.buildActivity(TabHostActivity.class).setup();
		// Takes the next activity started for a result and consumes it, so a later read on the
		// same shadow does not see it again.
		ShadowActivity.IntentForResult help = shadowOf(first.get()).getNextStartedActivityForResult();
		assertEquals(HelpActivity.class.getName(), help.intent.getComponent().getClassName());
		idleSeconds(3);

		Intent shortcut = null;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// Keeps the last INSTALL_SHORTCUT broadcast in the log; if none was sent, shortcut
			// stays null and the next line throws instead of failing an assert.
			shortcut = "com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction()) ? intent : shortcut;
		}
		assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(TabHostActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(1, sent("com.oblalin.broadcast.bootup"));
		// Setup counts one open, and the pause().resume() below raises the count to 2, so opens
		// are counted per resume rather than per launch.
		assertEquals(1, BootApp.database.getOpenCount());
		first.pause().resume();
		idleSeconds(3);
		assertEquals(2, BootApp.database.getOpenCount());

		// A later run (its update check already done this hour) neither opens help nor asks again.
		BootApp.database.setLastUpdateTime(DateUtil.currentTimeSeconds());
		// A new activity's setup counts one more resume, which takes the open count to 3 below.
		TabHostActivity later = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		idleSeconds(3);
		// Null here means the second launch started no activity for a result, help included.
		assertNull(shadowOf(later).getNextStartedActivityForResult());
		assertEquals(1, sent("com.android.launcher.action.INSTALL_SHORTCUT"));
		assertEquals(2, sent("com.oblalin.broadcast.bootup"));
		assertEquals(3, BootApp.database.getOpenCount());
	}
}
