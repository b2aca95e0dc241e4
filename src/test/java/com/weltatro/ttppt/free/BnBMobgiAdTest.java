/*
 * Drives the ad bridge against MobgiAd, which caches one ad per type and block and logs
 * impressions and clicks under the "Mobgi" tag.
 */
package com.weltatro.ttppt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mobgi.android.MobgiAd;
import com.mobgi.android.MobgiAdInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BnBMobgiAdTest extends GameTestBase {

	@Test
	public void preloadedAdImageIsDrawn() {
		// The argument is not the block: the ad is expected under type 1 and block "FULL", and
		// MobgiAd caches an ad only once it was initialised.
		BnBMobgiAd.preloadUnfullAd("unused");
		MobgiAdInfo ad = MobgiAd.getCachedAd(1, "FULL");
		assertNotNull(ad);
		assertEquals(ad.icon, BnBMobgiAd.getDrawAdImage("FULL"));
	}

	@Test
	public void cachedAdGetsImpressionAndClickAndUnknownBlockNothing() {
		BnBMobgiAd.refreshUnfullAd("HALF");
		// MobgiAd builds an ad's id as type, dash, block, so this id is "1-HALF".
		String id = MobgiAd.getCachedAd(1, "HALF").id;
		assertEquals("", BnBMobgiAd.getDrawAdImage("NONE"));
		BnBMobgiAd.analysisAdImpression("NONE");
		BnBMobgiAd.AdOnclick("NONE");
		BnBMobgiAd.analysisAdImpression("HALF");
		BnBMobgiAd.AdOnclick("HALF");
		assertEquals(Arrays.asList("impression " + id, "click " + id), logs("Mobgi"));
	}

	@Test
	public void adButtonShowsListOnRecreatedActivityAndDismissesIt() {
		ActivityController<BnBAndroid> game = Robolectric.buildActivity(BnBAndroid.class).setup();
		game.recreate();
		BnBMobgiAd.AdButtonOnclick("HALF");
		// The dialog must sit on the recreated instance, not on the one that recreate() destroyed.
		assertSame(game.get(), latestDialogActivity());
		assertTrue(logs("MobgiAd").contains("Ad button dismiss."));
	}
}
