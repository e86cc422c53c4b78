/*
 * Hosts the cocos2d-x game: it loads the native library, builds a GL surface with a stencil
 * buffer, starts the GameInterface billing SDK and passes its music setting to the game through
 * wrapper. Purchases enter at payForCoin, which stores the requested index in cIndex and hands the
 * matching pay code to TunnelWarAiYouXi.order. Success callbacks later report that same cIndex
 * back through wrapper.nativePaySuccessCallBack. mActivity is set in onCreate, which must have run
 * before payCallback can show its Toast.
 */
package com.raldario.TunnelWar;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TunnelWar extends Cocos2dxActivity {

    /**
     * Set in onCreate and used as the Toast context in payCallback.
     */
    private static Cocos2dxActivity mActivity = null;
	private static Handler handler;
	private static RelativeLayout bannerLayout;
	
	/**
	 * A code's position in this array is the index payForCoin takes; for example, index 4 sends
	 * "005".
	 */
	public static String[] PayCode = { "001", "002", "003", "004", "005",
			"006", "007", "008", "009" };
	/**
	 * Static and shared, so each payForCoin call overwrites the index that later success callbacks
	 * report.
	 */
	public static int   cIndex = 0;
    static {
        // Runs when the class loads, so the native library is present before any native call.
        System.loadLibrary("cocos2dcpp");
    }
    
    /**
     * index must be 0 to 8 to match the nine PayCode entries; anything else throws
     * ArrayIndexOutOfBoundsException. cIndex is stored first because the success callbacks report
     * cIndex.
     */
    public static void payForCoin(final int index){
    	cIndex = index;
        
        TunnelWarAiYouXi.order(PayCode[index]);
    	Log.i("start",PayCode[index]);
    }

    /**
     * Result code 1 means success and notifies the game with cIndex; 2 means failure and shows
     * nothing; any other code counts as a cancel and shows a short Toast.
     */
    static final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			String result = "";
			switch (resultCode) {
			case 1:
				result = "购买道具：[" + billingIndex + "] 成功！"+cIndex;
				wrapper.nativePaySuccessCallBack(cIndex);
				break;
			case 2:
				result = "购买道具：[" + billingIndex + "] 失败！"+cIndex;
				break;
			default:
				result = "购买道具：[" + billingIndex + "] 取消！"+cIndex;
				Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * On confirm the process is killed at once; on cancel a short Toast is shown and the game
	 * keeps running.
	 */
	private void exitGame() {
		GameInterface.exit(this, new GameInterface.GameExitCallback() {			
			@Override
			public void onConfirmExit() {
				Log.e("cocos2d-x", "exitGame");
				//Game Exit
				android.os.Process.killProcess(android.os.Process.myPid());
				TunnelWar.this.finish();
			}
			
			@Override
			public void onCancelExit() {
				Toast.makeText(TunnelWar.this, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * A Back ACTION_DOWN is consumed by returning true, so only the Back ACTION_UP reaches normal
	 * dispatch and onKeyUp. All other keys pass through unchanged.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 按下手机上的Back按钮
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {// 退出计费提示游戏应用。
				return super.dispatchKeyEvent(event);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Copies the SDK's music flag into the game once; onCreate calls it after initializeApp.
	 */
	public void musicSetting(){
		if(GameInterface.isMusicEnabled()){
			wrapper.nativeSettingMusic(true);
		}else{
			wrapper.nativeSettingMusic(false);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Log.e("MogoCocos2dx Demo", this.getClass().getName()
				.replace('.', '/'));
		mActivity = this;
		GameInterface.initializeApp(this);
		musicSetting();
		
		// A full-screen RelativeLayout added above the GL content and kept in bannerLayout.
		bannerLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
			RelativeLayout.LayoutParams.FILL_PARENT);
		addContentView(bannerLayout, layoutParams);
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TunnelWar should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }
}
