// Stand-in for the Egame pay SDK (a billing service is not rebuilt): every payment answers
// unpaid, exit asks for a confirmation, and more games opens http://www.play.cn.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public class EgamePay {
	public static final int PAY_NOT_AVAILABLE = -1;

	/**
	 * Does nothing here, unlike the real SDK, whose init sets up payment for the activity.
	 */
	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		listener.payFailed(params, PAY_NOT_AVAILABLE);
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}

	public static void moreGame(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.play.cn")));
	}
}
