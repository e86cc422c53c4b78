package org.daltatia.TunnelWar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The back-release dialog, the back key-down, and more games asked for by native code. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {
	private MainActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Releases back and returns the newest dialog, checking its message first so a wrong dialog
	 * fails here. If no dialog was shown, getLatestAlertDialog gives null and the lookup fails
	 * with a NullPointerException.
	 */
	private AlertDialog releaseKey() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请登录到www.play.cn下载更多游戏",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		return dialog;
	}

	private void assertPlayCnOpened() {
		// getNextStartedActivity hands back, and consumes, the oldest Intent started since launch
		// that has not been checked yet.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.play.cn", opened.getDataString());
	}

	@Test
	public void moreGamesOpensPlayCn() {
		AlertDialog dialog = releaseKey();
		assertEquals("更多游戏", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		PurchaseTest.click(dialog, DialogInterface.BUTTON_POSITIVE);

		assertPlayCnOpened();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void quitAsksAndItsCancelKeepsTheGame() {
		AlertDialog dialog = releaseKey();
		assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		PurchaseTest.click(dialog, DialogInterface.BUTTON_NEGATIVE);

		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// assertNotSame proves a second dialog was opened, not the first one still being the
		// latest.
		assertNotSame(dialog, confirm);
		assertTrue(confirm.isShowing());
		PurchaseTest.click(confirm, DialogInterface.BUTTON_NEGATIVE);
		// Cancelling the confirmation must leave the activity running rather than finishing it.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backKeyDownIsSwallowed() {
		// True from dispatchKeyEvent means the activity consumed the key-down; the dialog must
		// wait for the release.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void otherKeyReleaseLeavesPlayAlone() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void moreGameFromNativeCodeOpensPlayCn() {
		// Called statically, as native code would call it; idling the main looper runs any work it
		// posted before the Intent is checked.
		MainActivity.moreGame();
		ShadowLooper.idleMainLooper();
		assertPlayCnOpened();
	}
}
