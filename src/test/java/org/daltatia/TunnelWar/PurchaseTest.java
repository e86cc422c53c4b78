/*
 * Tests ordering an item through TunnelWar.payForCoin, the static entry native code calls, with
 * the default EgamePay stub answering every payment as failed. order() makes the request, idles
 * the main looper so the posted confirmation dialog shows, and checks its price message. click()
 * presses a button and idles again. paid() searches the cocos2dcpp log for a pay-success line.
 * KeysTest and PaidPurchaseTest reuse these package-private helpers.
 */
package org.daltatia.TunnelWar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.raldario.TunnelWar.TunnelWar;
import com.raldario.TunnelWar.TunnelWarAiYouXi;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Buying an item, as native code asks for it, with the pay SDK answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Before
	public void launch() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	static AlertDialog order(int item, String message) {
		TunnelWar.payForCoin(item);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		return dialog;
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	static boolean paid() {
		// A successful payment is reported as a "pay success" line under this tag, so no such line
		// means native code was never told of a payment.
		return ShadowLog.getLogsForTag("cocos2dcpp").stream().anyMatch(log -> log.msg.startsWith("pay success"));
	}

	@Test
	public void unpaidPurchaseChangesNothing() {
		AlertDialog dialog = order(0, "是否花费0.1元，购买火药X2道具？");
		assertEquals("购买", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);

		// Item 0 bills alias TOOL1 by SMS. The params stay in payParams even though the stub fails
		// the payment.
		assertEquals(Map.of("toolsAlias", "TOOL1", "priority", "sms"), TunnelWarAiYouXi.payParams);
		assertFalse(paid());
	}

	@Test
	public void cancelPaysNothing() {
		AlertDialog dialog = order(8, "是否花费20.0元，购买图纸X15道具？");
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);

		assertFalse(dialog.isShowing());
		assertFalse(paid());
	}
}
