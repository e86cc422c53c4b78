/*
 * Turns a pay code into an Egame payment. order fills the shared payParams with the code's tool
 * alias and "sms" priority and sets index. It then shows a confirm dialog, priced from price and
 * itemName, on MainActivity's UI thread. Choosing buy calls EgamePay.pay with payParams, and
 * paySuccess reports TunnelWar.cIndex back to the game. MainActivity.instance must be set before
 * order runs, because the dialog and the UI thread both come from it.
 */
package com.raldario.TunnelWar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

import org.daltatia.TunnelWar.MainActivity;

public class TunnelWarAiYouXi {
	/**
	 * Every order call overwrites both keys, and EgamePay.pay reads the map only when buy is
	 * tapped.
	 */
	public static HashMap<String, String> payParams = new HashMap<String, String>();
	/**
	 * Read when the dialog is built and again in the buy handler; it starts at 0.
	 */
	public static int index;
	/**
	 * itemName and price are parallel to the nine pay codes and read by index. For example, index 2
	 * shows 2.0 with itemName[2]. Keep both at nine entries.
	 */
	public static String[] itemName = { "火药X2", "精铁X2", "矿石X3", "木头X5", "图纸X2",
			"精铁X20", "矿石X20", "木头X30", "图纸X15"};
	public static Double[] price = { 0.1, 1.0, 2.0, 4.0,6.0,8.0,10.0,20.0,20.0};
	
	/**
	 * Nine separate checks each match one code from "001" to "009"; for example, "003" sets
	 * toolsAlias TOOL3 and index 2. An unmatched code leaves payParams and index unchanged but
	 * still shows the dialog for the previous index.
	 */
	public static void order(String payCode) {
		if (payCode.equals("001")) {// 爱游戏
			payParams.put("toolsAlias", "TOOL1");
			payParams.put("priority", "sms");
			index = 0;
		}

		if (payCode.equals("002")) {// 爱游戏2
			payParams.put("toolsAlias", "TOOL2");
			payParams.put("priority", "sms");
			index = 1;
		}

		if (payCode.equals("003")) {// 爱游戏3
			payParams.put("toolsAlias", "TOOL3");
			payParams.put("priority", "sms");
			index = 2;
		}

		if (payCode.equals("004")) {// 爱游戏4
			payParams.put("toolsAlias", "TOOL4");
			payParams.put("priority", "sms");
			index = 3;
		}

		if (payCode.equals("005")) {// 爱游戏5
			payParams.put("toolsAlias", "TOOL5");
			payParams.put("priority", "sms");
			index = 4;
		}

		if (payCode.equals("006")) {// 爱游戏6
			payParams.put("toolsAlias", "TOOL6");
			payParams.put("priority", "sms");
			index = 5;
		}

		if (payCode.equals("007")) {// 爱游戏7
			payParams.put("toolsAlias", "TOOL7");
			payParams.put("priority", "sms");
			index = 6;
		}

		if (payCode.equals("008")) {// 爱游戏8
			payParams.put("toolsAlias", "TOOL8");
			payParams.put("priority", "sms");
			index = 7;
		}

		if (payCode.equals("009")) {// 爱游戏9
			payParams.put("toolsAlias", "TOOL9");
			payParams.put("priority", "sms");
			index = 8;
		}

		// AlertDialog needs a Looper thread, so runOnUiThread builds it on the activity's main
		// thread.
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder ab = new AlertDialog.Builder(
						MainActivity.instance)
						.setTitle("道具购买")
						.setMessage(
								"是否花费" + price[index] + "元，购买"
										+ itemName[index] + "道具？");
				// The click already runs on the UI thread, so the posted Runnable only delays the
				// pay call until after the click returns.
				ab.setPositiveButton("购买", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MainActivity.instance.runOnUiThread(new Runnable() {
							public void run() {
								Log.d("paydebug", (index + "Test!!!!"));
								// The cast needs TunnelWar.getContext to return an Activity;
								// otherwise it throws ClassCastException.
								EgamePay.pay(
										(Activity) TunnelWar.getContext(),
										payParams, new EgamePayListener() {
											// Reports TunnelWar.cIndex rather than index. The two
											// agree when the code came from payForCoin:
											// payForCoin(2) sets cIndex to 2 and sends "003",
											// which sets index to 2.
											@Override
											public void paySuccess(
													Map<String, String> params) {
												// 购买道具成功后请更新游戏数据
												wrapper.nativePaySuccessCallBack(TunnelWar.cIndex);
											}

											// Failure and cancel do nothing, so the game is told
											// only about successful payments.
											@Override
											public void payFailed(
													Map<String, String> params,
													int errorInt) {
											}

											@Override
											public void payCancel(
													Map<String, String> params) {
											}
										});
							}
						});
					}
				});
				// A null listener lets Cancel just close the dialog without paying.
				ab.setNegativeButton("取消", null);
				ab.create();
				ab.show();
			}
		});
	}
}
