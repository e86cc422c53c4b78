/*
 * Entry activity that extends TunnelWar. It publishes itself in the static instance that
 * TunnelWarAiYouXi, MoreGameClickListener and moreGame use, and it starts the Egame pay SDK after
 * the base onCreate. Back-key handling goes through EgamePay.exit, whose exit callback finishes
 * the activity and ends the process. onKeyUp also offers a dialog to see more games or quit.
 */
package org.daltatia.TunnelWar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.raldario.TunnelWar.TunnelWar;

public class MainActivity extends TunnelWar {
	public static MainActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so code run inside the base onCreate cannot use instance yet.
		instance = this;
		EgamePay.init(this);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("start2", "start!!!!1111");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Cancel leaves the game running; in both cases the key event still goes on to the
			// base class.
			EgamePay.exit(instance, new EgameExitListener() {				
				@Override
				public void exit() {	
					instance.finish();
					System.exit(0);
				}
				
				@Override
				public void cancel() {
					
				}
			});
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Static, so callers need no activity reference, but instance must already be set; the URL is
	 * opened in an external viewer from the UI thread.
	 */
	public static void moreGame() {
		instance.runOnUiThread(new Runnable() {  
		     @Override  
		     public void run() {
		    	Intent intent = new Intent(Intent.ACTION_VIEW, 
		                                         Uri.parse("http://www.play.cn"));
		    	instance.startActivity(intent);
		     }  
		 });
	}
	
	/**
	 * On release of the back key, shows a more-games or quit dialog.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		AlertDialog.Builder ab = new AlertDialog.Builder(instance)
		.setMessage("请登录到www.play.cn下载更多游戏")
		.setPositiveButton("更多游戏", new MoreGameClickListener(instance))
		.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EgamePay.exit(instance, new EgameExitListener() {				
					@Override
					public void exit() {
						instance.finish();
						System.exit(0);
					}
					@Override
					public void cancel() {
					}
				});
				// Closes the dialog at once, while the SDK's exit prompt decides whether the app
				// ends.
				dialog.dismiss();
			}
		});
		ab.create().show();
		}

		return super.onKeyUp(keyCode, event);
	}	
	
}
