package com.weltatro.ttppt.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game activity as Android does, so the bridges are joined as the program joins them,
 * and reads what the native stand-in ("game") and the SDK stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected BnBAndroid activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(BnBAndroid.class).setup().get();
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Runs the main looper, so the handlers deliver what was sent to them. */
	protected static void deliver() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that the latest dialog was shown on. */
	protected static Context latestDialogActivity() {
		return ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext();
	}
}
