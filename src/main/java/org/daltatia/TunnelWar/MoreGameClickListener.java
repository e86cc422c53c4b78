/*
 * Dialog button handler that opens the Egame more-games page and then closes the dialog.
 */
package org.daltatia.TunnelWar;

import android.content.DialogInterface;

import cn.egame.terminal.paysdk.EgamePay;

class MoreGameClickListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	
	MoreGameClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses MainActivity.instance, not the activity field.
		EgamePay.moreGame(MainActivity.instance);
		dialog.dismiss();
	}
	
}
