/*
 * Runs the purchase flow with two Robolectric shadows in place: GameInterface reports music off,
 * and EgamePay succeeds at once while recording each toolsAlias it is asked to bill. The test
 * starts MainActivity and confirms two orders through PurchaseTest's helpers. It then compares the
 * billed aliases, and every cocos2dcpp log line in order, with what is expected.
 */
package org.daltatia.TunnelWar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/** What native code is told: music off, and the index of each paid item. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PaidPurchaseTest.MusicOff.class, PaidPurchaseTest.Paid.class})
public class PaidPurchaseTest {
	@Implements(GameInterface.class)
	public static class MusicOff {
		@Implementation
		public static boolean isMusicEnabled() {
			return false;
		}
	}

	/** Test-only: makes the Egame stand-in answer paid, keeping what it was asked to bill. */
	@Implements(EgamePay.class)
	public static class Paid {
		/**
		 * Appended in call order, so it can be compared directly with an ordered List.of.
		 */
		static final List<String> billed = new ArrayList<>();

		@Implementation
		public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			billed.add(params.get("toolsAlias"));
			// Answers success synchronously with the same params, so the listener runs inside the
			// button click itself.
			listener.paySuccess(params);
		}
	}

	@Test
	public void nativeCodeHearsMusicOffAndEachPaidItem() {
		Robolectric.buildActivity(MainActivity.class).setup();
		PurchaseTest.click(PurchaseTest.order(3, "是否花费4.0元，购买木头X5道具？"), DialogInterface.BUTTON_POSITIVE);
		PurchaseTest.click(PurchaseTest.order(5, "是否花费8.0元，购买精铁X20道具？"), DialogInterface.BUTTON_POSITIVE);

		// Items 3 and 5 bill TOOL4 and TOOL6, so the alias number is the item index plus one,
		// matching item 0 billing TOOL1 in PurchaseTest.
		assertEquals(List.of("TOOL4", "TOOL6"), Paid.billed);
		List<String> told = new ArrayList<>();
		ShadowLog.getLogsForTag("cocos2dcpp").forEach(log -> told.add(log.msg));
		// Music off comes first because it is reported at launch, before either order is placed.
		assertEquals(List.of("music off", "pay success 3", "pay success 5"), told);
	}
}
