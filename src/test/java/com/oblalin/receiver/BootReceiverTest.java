/*
 * Sends boot and shutdown broadcasts and checks that they start and stop BlockService. It then
 * opens TabHostActivity and checks that the app's own broadcast, two seconds later, starts the
 * service again.
 */
package com.oblalin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oblalin.BootApp;
import com.oblalin.StandIns;
import com.oblalin.TabHostActivity;
import com.oblalin.service.BlockService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	/** Boot completed and the app's own bootup broadcast (2 s after start) start BlockService; shutdown stops it. */
	@Test
	public void bootStartsBlockServiceAndShutdownStopsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadow = shadowOf(app);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so it is idled before the started-service
		// queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BlockService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

		app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BlockService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());

		StandIns.register();
		BootApp.database.enableHelp();
		Robolectric.buildActivity(TabHostActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing starts right after setup; idling 2 s more brings the delayed broadcast and its
		// start.
		assertNull(shadow.getNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(BlockService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
	}
}
