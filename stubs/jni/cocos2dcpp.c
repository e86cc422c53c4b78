/* Stand-in for the game's native library libcocos2dcpp (the cocos2d-x engine and the game's C++
 * code, not part of this project): it logs what the game is told through android.util.Log. */
#include <jni.h>
#include <stdio.h>

static void log_info(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_raldario_TunnelWar_wrapper_nativeSettingMusic(JNIEnv *env, jclass cls,
		jboolean enabled) {
	log_info(env, enabled ? "music on" : "music off");
}

JNIEXPORT void JNICALL Java_com_raldario_TunnelWar_wrapper_nativePaySuccessCallBack(JNIEnv *env, jclass cls,
		jint index) {
	char text[32];
	snprintf(text, sizeof text, "pay success %d", index);
	log_info(env, text);
}
