/*
 * Checks what the activity start in GameTestBase leaves behind: the stored device id and the
 * start-up calls to both SDKs.
 */
package com.weltatro.ttppt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BnBAndroidTest extends GameTestBase {

	@Test
	public void startStoresFallbackIdAndStartsSdks() {
		// No telephony id is set in this test, so this fixed value is the one expected.
		assertEquals("860954029522031", JniBnBHelper.getDeviceId());
		assertTrue(logs("Skynet").contains("initialize YOUR_SKYNET_APP_KEY YOUR_SKYNET_APP_SECRET"));
		assertTrue(logs("Skynet").contains("setCurrentActivity BnBAndroid"));
		assertTrue(logs("MobclickAgent").contains("onResume BnBAndroid"));
	}
}
