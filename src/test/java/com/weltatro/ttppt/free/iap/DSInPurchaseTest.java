/*
 * Runs the purchase bridge against Skynet, whose answers the tests set, and checks the results
 * that reach native code under the "game" tag.
 */
package com.weltatro.ttppt.free.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dornero.android.Skynet;
import com.dornero.android.SkynetNotice;
import com.weltatro.ttppt.free.BnBAndroid;
import com.weltatro.ttppt.free.GameTestBase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DSInPurchaseTest extends GameTestBase {

	@Test
	public void unpaidPurchaseReportsFailure() {
		Skynet.setPaid(false);
		// The result in IAPResult, 0 or -1, follows whether Skynet treated the purchase as paid.
		DSInPurchase.DXPay(207);
		deliver();
		assertEquals(Arrays.asList("IAPResult 207 -1"), logs("game"));
		assertEquals(0, DSInPurchase.isProductPurchased(207));
	}

	@Test
	public void paidPurchaseReportsSuccessAndIsPurchased() {
		Skynet.setPaid(true);
		DSInPurchase.DXPay(205);
		deliver();
		// paid is a static flag in Skynet, so it is turned off again for the purchases that follow
		// in the run.
		Skynet.setPaid(false);
		assertEquals(Arrays.asList("IAPResult 205 0"), logs("game"));
		assertEquals(1, DSInPurchase.isProductPurchased(205));
		// Skynet records purchases per identifier, so paying for 205 leaves 206 unbought.
		assertEquals(0, DSInPurchase.isProductPurchased(206));
	}

	@Test
	public void redeemReportsProductId() {
		Skynet.setRedeemIdentifier("com.weltatro.ttppt.free.diamond130");
		DSInPurchase.showRedeemView();
		deliver();
		// The redeemed identifier is expected to map to product number 212.
		assertEquals(Arrays.asList("ReturnRedeemResult 212"), logs("game"));
	}

	@Test
	public void redeemOfUnknownReportsZeroAndFailedReportsNothing() {
		Skynet.setRedeemIdentifier("com.weltatro.ttppt.free.relife");
		DSInPurchase.showRedeemView();
		deliver();
		Skynet.setRedeemIdentifier(null);
		DSInPurchase.showRedeemView();
		deliver();
		// An identifier with no product maps to 0, and a failed redeem sends nothing, so one line
		// is all that arrives.
		assertEquals(Arrays.asList("ReturnRedeemResult 0"), logs("game"));
	}

	@Test
	public void noticeReachesNativeCode() {
		Skynet.setNotices(Arrays.asList(new SkynetNotice("Double coins this weekend")));
		DSInPurchase.getNoticeContent();
		deliver();
		// The notice list reaches native code as its toString: brackets around each notice's text.
		assertEquals(Arrays.asList("ReturnNotice [Double coins this weekend]"), logs("game"));
	}

	@Test
	public void givensReachNativeCodeUnchanged() {
		Skynet.setGivens("{\"205\":[\"diamond60\"]}");
		DSInPurchase.getGivensForProduct(205);
		deliver();
		assertEquals(Arrays.asList("ReturnGivens {\"205\":[\"diamond60\"]}"), logs("game"));
	}

	@Test
	public void soundStatusIsMapped() {
		// Each pair holds a Skynet sound status and the value isSoundEnable is expected to return
		// for it.
		int[][] statusToCode = {{1, 1}, {2, 0}, {3, 2}, {0, 3}};
		for (int[] pair : statusToCode) {
			Skynet.setSoundStatus(pair[0]);
			assertEquals(pair[1], DSInPurchase.isSoundEnable());
		}
	}

	@Test
	public void operatorVersionIsZero() {
		assertEquals(0, DSInPurchase.isOperaterVersion());
	}

	@Test
	public void cancelledExitOnRecreatedActivityGoesOn() {
		ActivityController<BnBAndroid> game = Robolectric.buildActivity(BnBAndroid.class).setup();
		game.recreate();
		// No deliver() runs first, so the dialog and the cancel log are expected to appear within
		// this call.
		DSInPurchase.notifySDKExit();
		assertSame(game.get(), latestDialogActivity());
		assertEquals(Arrays.asList("cancel to exit!"), logs("onexit"));
	}
}
