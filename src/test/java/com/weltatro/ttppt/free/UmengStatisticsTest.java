/*
 * Checks that the statistics bridge turns each report into one MobclickAgent call, and that it
 * skips them all while it has no context.
 */
package com.weltatro.ttppt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;

import org.junit.Test;

public class UmengStatisticsTest extends GameTestBase {

	@Test
	public void reportsReachUmeng() {
		activity.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE).edit().putString("gift_open", "1").commit();
		// Counting first leaves out the onResume line that the activity start logged.
		int before = logs("MobclickAgent").size();
		UmengStatistics.NewEvent("level_start");
		UmengStatistics.NewEventWithLabel("level_pass", "12");
		UmengStatistics.BeginEvent("boss");
		// SystemClock.sleep advances Robolectric's simulated clock, so the measured spans are
		// exactly 250 and 40 ms; the begin calls themselves log nothing.
		SystemClock.sleep(250);
		UmengStatistics.EndEvent("boss");
		UmengStatistics.beginPageView("shop");
		SystemClock.sleep(40);
		UmengStatistics.endPageView("shop");
		UmengStatistics.ModeTimeReport("mode", 3, 1500);
		// The count 2 is expected to arrive as duration 2000.
		UmengStatistics.InPurchaseReport("coin", "coin1000", 2);
		assertEquals(Arrays.asList("onEvent level_start", "onEvent level_pass 12", "onEventEnd boss 250",
				"onPageEnd shop 40", "onEventDuration mode 3 1500", "onEventDuration coin coin1000 2000"),
				logs("MobclickAgent").subList(before, logs("MobclickAgent").size()));
		assertEquals("1", UmengStatistics.GetOnlineParam("gift_open"));
		assertEquals("", UmengStatistics.GetOnlineParam("missing"));
	}

	@Test
	public void reportsBeforeInitCtxAreSkipped() {
		UmengStatistics.InitCtx(null);
		int before = logs("MobclickAgent").size();
		UmengStatistics.NewEvent("level_start");
		UmengStatistics.ModeTimeReport("mode", 3, 1500);
		UmengStatistics.UpdateOnlineParams();
		assertEquals(before, logs("MobclickAgent").size());
		// Without a context the lookup yields null, unlike the empty string that a missing key
		// gives above.
		assertNull(UmengStatistics.GetOnlineParam("gift_open"));
	}
}
