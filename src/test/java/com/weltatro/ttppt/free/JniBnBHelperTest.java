/*
 * Calls the helper's static bridge methods as native code would and checks the intents, the stored
 * device id and the net-time delivery that follow.
 */
package com.weltatro.ttppt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JniBnBHelperTest extends GameTestBase {

	@Test
	public void goToCommentOpensAddressInBrowser() {
		JniBnBHelper.goToComment("market://details?id=com.weltatro.ttppt.free");
		// The intent is expected to be started only when the main looper runs, so the looper is
		// drained before reading it.
		deliver();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.weltatro.ttppt.free", intent.getDataString());
		assertEquals("com.android.browser.BrowserActivity", intent.getComponent().getClassName());
	}

	@Test
	public void goToCommentWithoutThatBrowserOpensTheStoreApp() {
		String market = "market://details?id=com.weltatro.ttppt.free";
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.example.store";
		store.activityInfo.name = "com.example.store.Details";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), store);
		// With activity checking on, an intent that nothing resolves fails to start, so the
		// explicit browser intent fails and only the plain VIEW intent registered above can open.
		shadowOf(activity.getApplication()).checkActivities(true);
		JniBnBHelper.goToComment(market);
		deliver();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(market, intent.getDataString());
		assertNull(intent.getComponent());
	}

	@Test
	public void startStoresTelephonyDeviceId() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("352099001761481");
		// The start in @Before stored its id before the shadow had one, so a second start is
		// needed to pick up this id.
		Robolectric.buildActivity(BnBAndroid.class).setup();
		assertEquals("352099001761481", JniBnBHelper.getDeviceId());
	}

	@Test
	public void netTimeReachesNativeCode() throws Exception {
		// Port 0 lets the system pick a free loopback port; a backlog of 1 holds the worker's
		// connection until accept.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			GetNettimeThread.timeServerUrl = "http://127.0.0.1:" + server.getLocalPort() + "/";
			// The call answers at once with this placeholder, before the server has replied; the
			// real date comes later, off this thread, through ReturnNettime.
			assertEquals("1900-1-1", JniBnBHelper.getNetTime());
			try (Socket client = server.accept()) {
				client.getInputStream().read(new byte[4096]);
				OutputStream out = client.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nDate: Tue, 05 Mar 2024 12:00:00 GMT\r\n"
						+ "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.flush();
			}
			awaitLog("game");
			// Calendar's zero-based month plus one and unpadded fields give this text; noon GMT
			// keeps the same day in zones from UTC−12 up to just under UTC+12.
			assertEquals("ReturnNettime 2024-3-5", logs("game").get(0));
		}
	}

	@Test
	public void netTimeWithoutServerReachesNothing() throws Exception {
		// Binding and then closing frees a port with nothing listening, so the connection is
		// refused and the worker logs its IOException instead.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		GetNettimeThread.timeServerUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		assertEquals("1900-1-1", JniBnBHelper.getNetTime());
		awaitLog("GetNettimeThread");
		assertFalse(logs("game").toString().contains("ReturnNettime"));
	}

	/**
	 * Polls up to 100 times at 100 ms, about ten seconds, and returns quietly if nothing came,
	 * leaving the failure to the caller's assertion.
	 */
	private static void awaitLog(String tag) throws InterruptedException {
		for (int i = 0; i < 100 && logs(tag).isEmpty(); i++) {
			Thread.sleep(100);
		}
	}
}
