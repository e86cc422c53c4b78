/*
 * Starts the app the way a launcher would. It resolves the launcher Intent through the package
 * manager, loads the named class by reflection and builds that activity with the Intent, so the
 * test follows the manifest rather than naming MainActivity. It then checks that the same object
 * is MainActivity.instance and TunnelWar's context. The content must hold the GL view followed by
 * a RelativeLayout, and the first cocos2dcpp log line must report music on.
 */
package org.daltatia.TunnelWar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.raldario.TunnelWar.TunnelWar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a phone's launcher does: README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherIntentStartsTheGameWithMusicOn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher entry is not an Activity, failing
		// the test before any build.
		Class<? extends Activity> launched = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);

		Activity activity = Robolectric.buildActivity(launched, launch).setup().get();

		assertSame(MainActivity.instance, activity);
		assertSame(activity, TunnelWar.getContext());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(content.getChildAt(1) instanceof RelativeLayout);
		assertEquals("music on", ShadowLog.getLogsForTag("cocos2dcpp").get(0).msg);
	}
}
