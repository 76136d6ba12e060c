/*
 * Checks how BootApp.helper's HttpRequester reports failures. download and post are run against a
 * closed port, a server that hangs up at once, a URL with a space and Chinese characters, and an
 * UpdateServer reply other than 200. errors collects the message extra of each
 * "com.sun.broadcast.error" broadcast, and the list is cumulative, so each assertion includes the
 * earlier messages. The last requests run on a worker thread with a timeout, so a request stuck
 * waiting for a pooled connection fails the test instead of hanging it.
 */
package com.oblalin.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.oblalin.BootApp;
import com.oblalin.stubs.UpdateServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The messages of the error broadcasts sent so far. */
	private List<String> errors() {
		List<String> messages = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.sun.broadcast.error".equals(intent.getAction())) {
				messages.add(intent.getStringExtra("message"));
			}
		}
		return messages;
	}

	/** Failures come back as null or an error and, when asked for, as a broadcast message naming the cause. */
	@Test
	public void failuresAreBroadcastAsMessages() throws Exception {
		HttpRequester http = BootApp.helper;
		InetAddress loopback = InetAddress.getLoopbackAddress();
		int closed;
		// Binding to port 0 gets a free port, and try-with-resources closes the socket, leaving
		// that port with no listener.
		try (ServerSocket free = new ServerSocket(0, 1, loopback)) {
			closed = free.getLocalPort();
		}
		String nobody = "http://127.0.0.1:" + closed + "/update.xml";
		// With false the failure is only a null result; the same call with true also broadcasts
		// its message.
		assertNull(http.download(nobody, false));
		assertEquals(Collections.emptyList(), errors());
		assertNull(http.download(nobody, true));
		assertEquals(List.of("连接服务器失败"), errors());

		ServerSocket mute = new ServerSocket(0, 1, loopback);
		Thread hangUp = new Thread(() -> {
			try {
				while (true) {
					// Accepts each connection and closes it before any reply, so the post connects
					// but reads nothing.
					mute.accept().close();
				}
			} catch (IOException closedDown) {
			}
		});
		hangUp.start();
		// A failed post still returns a ResponseResult, with error set.
		ResponseResult unanswered = http.post("http://127.0.0.1:" + mute.getLocalPort() + "/feedback", Collections.singletonMap("message", "你好"));
		mute.close();
		assertNotNull(unanswered.error);
		assertEquals(List.of("连接服务器失败", "服务器传输失败"), errors());

		// This request adds a third message, different from both connection failures.
		assertNull(http.download("http://127.0.0.1:8765/更新 文件.xml", true));
		assertEquals(List.of("连接服务器失败", "服务器传输失败", "请求服务器失败"), errors());

		// A reply other than 200 is only a null.
		UpdateServer server = new UpdateServer(new File("app.apk"), 2, "2.0", "新版");
		// start(0) picks a free port and returns it.
		int port = server.start(0);
		try {
			assertNull(http.download("http://127.0.0.1:" + port + "/missing.apk", true));
			// The count stays at 3 because a non-200 reply broadcasts nothing.
			assertEquals(3, errors().size());
			// Each such reply gives back its pooled connection (two to a server), so a later
			// request still gets one.
			String base = "http://127.0.0.1:" + port;
			Future<String> report = Executors.newSingleThreadExecutor().submit(() -> {
				http.download(base + "/missing.apk", true);
				http.post(base + "/missing", Collections.emptyMap());
				http.post(base + "/missing", Collections.emptyMap());
				// The fourth request runs after three non-200 replies and can only finish if each
				// of them gave back its connection.
				return http.post(base + "/report", Collections.singletonMap("number", "10086")).status;
			});
			// Waits at most 20 seconds, so a request blocked on the pool times out instead of
			// stalling the run.
			assertEquals("0", report.get(20, TimeUnit.SECONDS));
		} finally {
			// The server is stopped even when an assertion above fails.
			server.stop();
		}
	}
}
