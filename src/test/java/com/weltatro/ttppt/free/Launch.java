package com.weltatro.ttppt.free;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game activity as Android does (create, start, resume), then pauses, stops and
 * destroys it, printing its log lines: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(BnBAndroid.class).setup().pause().stop().destroy();
	}
}
