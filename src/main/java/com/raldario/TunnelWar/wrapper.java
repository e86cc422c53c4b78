/*
 * Two static native hooks: one takes a paid item's index, the other a music on/off flag.
 */
package com.raldario.TunnelWar;

/**
 * Calls into the game's native code (libcocos2dcpp, loaded by TunnelWar).
 */
public class wrapper {
	public static native void nativePaySuccessCallBack(int index);

	public static native void nativeSettingMusic(boolean enabled);
}
