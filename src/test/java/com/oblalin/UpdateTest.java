/*
 * Exercises the update flow from start to finish. A local UpdateServer on port 8765 answers the
 * start-up check, the offer popup starts UpdateService, and the service downloads to external
 * storage with a notification and then offers the install. Other tests cover the retry
 * notification after a failed download, the hourly-check and rating-prompt rules run directly
 * through UpdateCheckRunnable, and an update file that does not parse. Which popup appears depends
 * on state in BootApp.database: the last update time, the open count and the score-asked flag.
 * Each test therefore sets that state before it starts an activity.
 */
package com.oblalin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;

import com.oblalin.helper.DateUtil;
import com.oblalin.page.MoreActivity;
import com.oblalin.service.UpdateService;
import com.oblalin.stubs.UpdateServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update check at start, the download that follows, and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		StandIns.register();
		// Reports external storage as mounted in every test, since the download test reads the
		// saved file back from that directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Lets the start-up work, posted 3 s on, run and the update check answer. */
	private static void waitForStartUp() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		StandIns.settle();
	}

	/**
	 * Every call builds and sets up a new TabHostActivity, so each call is a separate run that
	 * counts an open and may check for an update.
	 */
	private static TabHostActivity start() throws Exception {
		TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		waitForStartUp();
		return activity;
	}

	private Notification notification() {
		// Reads the notification posted under id 0; progress, result and failure replace one
		// another there, so each read gives the latest.
		return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(0);
	}

	/** The title and text of the download's notification. */
	private String notified() {
		// Joins title and text with one space, which is where the expected strings in the tests
		// split.
		return notification().extras.getString(Notification.EXTRA_TITLE) + " " + notification().extras.getString(Notification.EXTRA_TEXT);
	}

	/** The last start of UpdateService, or null. */
	private Intent startedUpdate() {
		Intent update = null;
		for (Intent intent : shadowOf(app).getAllStartedServices()) {
			// Keeps the last matching start, so after several starts the newest intent is
			// returned; returns null when UpdateService was never started.
			update = UpdateService.class.getName().equals(intent.getComponent().getClassName()) ? intent : update;
		}
		return update;
	}

	/** Once help closes the check runs: "later" closes the offer; an hour on "now" downloads with a notification and offers the install. */
	@Test
	public void checkOffersTheNewVersionAndDownloadsIt() throws Exception {
		File file = File.createTempFile("oblalin", ".apk");
		file.deleteOnExit();
		byte[] apk = new byte[12000];
		// A nonzero last byte means a download cut short would differ from the file, and the
		// assertArrayEquals below would catch it.
		apk[11999] = 7;
		Files.write(file.toPath(), apk);
		// Offers version code 2, which is above the installed code 1 used in
		// sameVersionIsNotOffered, so the check finds an update.
		UpdateServer server = new UpdateServer(file, 2, "2.0", "更快的搜索");
		server.start(8765);
		try {
			TabHostActivity first = start();
			// Help opens on the first run; the check only runs once help has returned RESULT_OK,
			// and the next wait gives it time to answer.
			shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
			waitForStartUp();
			assertEquals("发现新版本:V2.0,升级项目：更快的搜索", StandIns.popupText(R.id.confirmText));
			assertEquals("稍后升级", StandIns.popupText(R.id.cancelBtn));
			StandIns.clickInPopup(R.id.cancelBtn);
			assertFalse(StandIns.popup().isShowing());
			assertNull(startedUpdate());

			// Moves the last check back 3601 s, one past the 3600 s window, so the next start
			// checks again; 3600 exactly would skip it, as hourlyCheckAndRatingPromptRules shows.
			BootApp.database.setLastUpdateTime(BootApp.database.getLastUpdateTime() - 3601);
			start();
			assertEquals("马上更新", StandIns.popupText(R.id.confirmBtn));
			StandIns.clickInPopup(R.id.confirmBtn);
			assertFalse(StandIns.popup().isShowing());

			// The service is built from the intent that the confirm click started; the
			// notification is read before settle, so it still shows 0%.
			UpdateService service = Robolectric.buildService(UpdateService.class, startedUpdate()).create().startCommand(0, 1).get();
			assertEquals("豆芽软件升级-开始下载 0%", notified());
			StandIns.settle();
			assertEquals("豆芽软件升级 下载完成,点击安装。", notified());
			// The file is saved under "oblalin" in external storage, with the version code 2 in
			// its name.
			File saved = new File(Environment.getExternalStorageDirectory(), "oblalin/oblalin2.apk");
			assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
			// After finishing, the service stops itself without an outside stopService call.
			assertTrue(shadowOf(service).isStoppedBySelf());

			assertEquals("下载完毕，是否马上安装？", StandIns.popupText(R.id.text));
			StandIns.clickInPopup(R.id.confirm);
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(saved.getAbsolutePath(), install.getData().getPath());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertFalse(StandIns.popup().isShowing());
		} finally {
			server.stop();
		}
	}

	/** A failed download leaves a notification that starts the download again. */
	@Test
	public void failedDownloadNotifiesARetry() throws Exception {
		// Nothing listens on port 1 of the loopback address, so the download fails at once.
		Intent update = new Intent(app, UpdateService.class).putExtra("src", "http://127.0.0.1:1/oblalin.apk");
		Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
		StandIns.settle();
		assertEquals("豆芽软件升级失败 点击重试", notified());
		// Tapping the failure notification starts a service, and the saved intent carries the same
		// src, so the same download runs again.
		assertTrue(shadowOf(notification().contentIntent).isServiceIntent());
		Intent retry = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals(UpdateService.class.getName(), retry.getComponent().getClassName());
		assertEquals("http://127.0.0.1:1/oblalin.apk", retry.getStringExtra("src"));
	}

	/** After 50 uses a run without an update check asks once for a rating in the market. */
	@Test
	public void afterFiftyUsesARunAsksOnceForARating() throws Exception {
		BootApp.database.enableHelp();
		// Marking the check as done now makes this run skip it, which the rating prompt requires.
		BootApp.database.setLastUpdateTime(DateUtil.currentTimeSeconds());
		// 51 increments put the count above 50 even before the start counts its own open.
		for (int i = 0; i < 51; i++) {
			BootApp.database.incrementOpenCount();
		}
		start();
		PopupWindow prompt = StandIns.popup();
		assertEquals("去市场给青禾通打个五分吧！您的支持是我们完善青禾通的动力。", StandIns.popupText(R.id.confirmText));
		StandIns.clickInPopup(R.id.confirmBtn);
		assertEquals("market://details?id=com.oblalin", shadowOf(app).getNextStartedActivity().getDataString());
		assertFalse(prompt.isShowing());

		start();
		// No new popup is shown on the second start; the latest popup is still the first one,
		// because the score has already been asked.
		assertSame(prompt, StandIns.popup());
	}

	/** The current second, with at least 100 ms of it left, so the rule reads the same second. */
	private static int thisSecond() throws InterruptedException {
		// Near the end of a second, waits for the next one so that "now" and the runnable's own
		// reading fall in the same second; for example, at 12.950 s it sleeps until just past
		// 13.000 s.
		while (System.currentTimeMillis() % 1000 > 900) {
			Thread.sleep(10);
		}
		return DateUtil.currentTimeSeconds();
	}

	/** A check runs more than 3600 s after the last; the prompt needs more than 50 uses and a run without a check. */
	@Test
	public void hourlyCheckAndRatingPromptRules() throws Exception {
		BootApp.database.enableHelp();
		BootApp.database.setLastUpdateTime(DateUtil.currentTimeSeconds());
		// The runnable is called directly below instead of through the looper, so each run's
		// effect on the database can be checked at once.
		UpdateCheckRunnable check = new UpdateCheckRunnable(Robolectric.buildActivity(TabHostActivity.class).setup().get());
		for (int i = 0; i < 50; i++) {
			BootApp.database.incrementOpenCount();
		}
		int now = thisSecond();
		// Exactly 3600 s ago is not more than 3600, so no check runs and the time stays unchanged;
		// with only 50 uses, no prompt is shown either.
		BootApp.database.setLastUpdateTime(now - 3600);
		check.run();
		assertEquals(now - 3600, BootApp.database.getLastUpdateTime());
		assertFalse(BootApp.database.isScoreAsked());

		BootApp.database.incrementOpenCount();
		now = thisSecond();
		// 3601 s ago is past the window, so this run checks and stamps the current second; because
		// it checked, it still does not ask for a score.
		BootApp.database.setLastUpdateTime(now - 3601);
		check.run();
		assertEquals(now, BootApp.database.getLastUpdateTime());
		assertFalse(BootApp.database.isScoreAsked());

		// The time was just stamped, so this run skips the check, and with 51 uses it asks for the
		// score.
		check.run();
		assertTrue(BootApp.database.isScoreAsked());
		assertEquals("以后再说 ", StandIns.popupText(R.id.cancelBtn));
		StandIns.clickInPopup(R.id.cancelBtn);
		assertFalse(StandIns.popup().isShowing());
	}

	/** A version code no higher than the installed one (1) is offered neither at start nor from More. */
	@Test
	public void sameVersionIsNotOffered() throws Exception {
		// Version code 1 equals the installed version, so neither the start-up check nor the
		// manual check offers it.
		UpdateServer server = new UpdateServer(new File("app.apk"), 1, "1.0", "当前版本");
		server.start(8765);
		try {
			BootApp.database.enableHelp();
			start();
			assertNull(StandIns.popup());
			MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
			// Clicking this item in MoreActivity runs a manual check, which answers with a toast
			// instead of a popup.
			more.findViewById(R.id.menu_call_log).performClick();
			StandIns.settle();
			assertEquals("恭喜,版本已经是最新的", ShadowToast.getTextOfLatestToast());
			assertNull(StandIns.popup());
		} finally {
			server.stop();
		}
	}

	/** An update file that does not parse gives no update. */
	@Test
	public void brokenUpdateFileGivesNoUpdate() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/update.xml", exchange -> {
			// The body opens a root element and never closes it, so the XML does not parse and
			// fetchUpdateInfo returns null.
			byte[] body = "<root src=\"http://127.0.0.1:8765/a.apk\" versionCode=\"2\">新版".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			assertNull(UpdateService.fetchUpdateInfo(app, false));
		} finally {
			// Stops with no delay, so port 8765 is free for the next test.
			server.stop(0);
		}
	}
}
