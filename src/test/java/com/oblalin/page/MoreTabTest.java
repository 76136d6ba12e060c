/*
 * Opens MoreActivity against a local UpdateServer and checks each row's action. These are starting
 * the block list, market and help screens, posting feedback, offering an update, clearing the call
 * log and exiting. Each test gets a fresh server on port 8765 and a fresh activity from openMore.
 * stopServer frees the port so the next test can bind it again. Popups are reached through
 * StandIns, and StandIns.settle waits for background work before results are read.
 */
package com.oblalin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.StandIns;
import com.oblalin.service.UpdateService;
import com.oblalin.stubs.UpdateServer;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The More tab's actions, each from its row. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private UpdateServer server;
	private MoreActivity more;

	@Before
	public void openMore() throws Exception {
		StandIns.register();
		// The server offers versionCode 2, named 2.0, with this note, newer than the 1.0 shown on
		// the version line.
		server = new UpdateServer(new File("app.apk"), 2, "2.0", "更快的搜索");
		// Port 8765 is the one the update intent's src URL must point at later.
		server.start(8765);
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Block list, rating (a message when no market app is there), help, and the version line. */
	@Test
	public void rowsOpenTheBlockListMarketAndHelp() {
		assertEquals("当前版本：1.0", ((TextView) more.findViewById(R.id.version_info)).getText().toString());
		more.findViewById(R.id.menu_blockings).performClick();
		assertEquals(BlockActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

		more.findViewById(R.id.menu_goodjob).performClick();
		assertEquals("market://details?id=com.oblalin", shadowOf(more).getNextStartedActivity().getDataString());
		// checkActivities(true) makes startActivity fail when no activity resolves the intent, so
		// the second rating click finds no market and shows the message.
		shadowOf(app).checkActivities(true);
		more.findViewById(R.id.menu_goodjob).performClick();
		assertEquals("对不起，没有发现任何应用市场", ShadowToast.getTextOfLatestToast());

		more.findViewById(R.id.menu_instruction).performClick();
		assertEquals(HelpActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	/** Feedback: an empty message is refused; a message goes to the server with the device info, submit greyed meanwhile. */
	@Test
	public void feedbackIsPostedWithTheDeviceInfo() throws Exception {
		more.findViewById(R.id.menu_feedback).performClick();
		// Submitting while the message is still empty only shows a toast, and the same popup is
		// used for the next step.
		StandIns.clickInPopup(R.id.popup_submit);
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

		TextView message = (TextView) StandIns.popup().getContentView().findViewById(R.id.popup_message);
		message.setText("搜索很好用");
		// Read before settle, while the post is still under way: submit is disabled and the
		// message text is greyed with white_grey.
		StandIns.clickInPopup(R.id.popup_submit);
		View submit = StandIns.popup().getContentView().findViewById(R.id.popup_submit);
		assertFalse(submit.isEnabled());
		assertEquals(app.getResources().getColorStateList(R.color.white_grey), message.getTextColors());
		StandIns.settle();
		assertEquals("反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.received.size());
		assertEquals("/feedback", server.received.get(0).path);
		String request = server.received.get(0).request;
		// The request body must be JSON text carrying the message and a device field that begins
		// with model:. The body doubles as the failure message when the check fails.
		assertTrue(request, request.contains("\"message\":\"搜索很好用\"") && request.contains("\"device\":\" model:"));
		// The looper is advanced 100 ms so that any delayed dismissal of the popup has run before
		// it is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(StandIns.popup().isShowing());
	}

	/** The update row checks: the offer closes on "later", and "now" hands the file to UpdateService. */
	@Test
	public void updateRowOffersTheNewVersion() throws Exception {
		// The row with id menu_call_log is the one that starts the update check, as its toast
		// shows.
		more.findViewById(R.id.menu_call_log).performClick();
		assertEquals("正在检查更新...", ShadowToast.getTextOfLatestToast());
		StandIns.settle();
		assertEquals("发现新版本:V2.0,升级项目：更快的搜索", StandIns.popupText(R.id.message));
		assertEquals("稍后升级", StandIns.popupText(R.id.confirm));
		// confirm carries the later label and cancel the now label, so confirm only dismisses and
		// no service starts.
		StandIns.clickInPopup(R.id.confirm);
		assertFalse(StandIns.popup().isShowing());
		assertTrue(shadowOf(app).getAllStartedServices().isEmpty());

		more.findViewById(R.id.menu_call_log).performClick();
		StandIns.settle();
		assertEquals("马上更新", StandIns.popupText(R.id.cancel));
		StandIns.clickInPopup(R.id.cancel);
		assertFalse(StandIns.popup().isShowing());
		Intent update = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8765/app.apk", update.getStringExtra("src"));
		assertEquals(2, update.getIntExtra("versionCode", 0));
	}

	/** Clearing the call log waits for the confirm; cancel leaves it. */
	@Test
	public void clearsTheCallLogAfterConfirm() throws Exception {
		// The seeded call log holds three calls, the count expected to survive the cancel.
		StandIns.seed();
		more.findViewById(R.id.menu_clear).performClick();
		assertEquals("确定清空所有通话记录吗？", StandIns.popupText(R.id.confirmText));
		StandIns.clickInPopup(R.id.cancelBtn);
		assertFalse(StandIns.popup().isShowing());
		assertEquals(3, calls());

		more.findViewById(R.id.menu_clear).performClick();
		StandIns.clickInPopup(R.id.confirmBtn);
		// The clear takes effect without a settle, so confirm deletes the calls before returning.
		assertEquals(0, calls());
		assertEquals("清空通话记录成功", ShadowToast.getTextOfLatestToast());
		assertFalse(StandIns.popup().isShowing());
	}

	private int calls() {
		return app.getContentResolver().query(Calls.CONTENT_URI, null, null, null, null).getCount();
	}

	/** Exit waits for the confirm; cancel keeps the app; confirm kills the process. */
	@Test
	public void exitsAfterConfirm() {
		more.findViewById(R.id.menu_exit).performClick();
		assertEquals("确定退出软件吗？退出软件后防止骚扰功能将关闭。", StandIns.popupText(R.id.confirmText));
		StandIns.clickInPopup(R.id.cancelBtn);
		assertFalse(StandIns.popup().isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		more.findViewById(R.id.menu_exit).performClick();
		// The kill is followed by System.exit, which would end the test run: it is refused here.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			StandIns.popup().getContentView().findViewById(R.id.confirmBtn).performClick();
			fail();
		} catch (SecurityException refused) {
			// The exit status is carried in the message, so this confirms that System.exit(0) was
			// attempted.
			assertEquals("exit 0", refused.getMessage());
		} finally {
			// Removing the manager in finally lets later tests exit normally whatever happened
			// above.
			System.setSecurityManager(null);
		}
		// The kill comes before the exit, so it is recorded even though the exit was refused.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
