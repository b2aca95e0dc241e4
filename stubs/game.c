/*
 * Stand-in for the native game, libgame.so (the cocos2d-x C++ side, not rebuilt here). It answers
 * the two Skynet settings that BnBAndroid asks for, and logs what each callback from Java brought,
 * such as "IAPResult 205 0", through android.util.Log under the tag "game".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void say(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static void sayNumbers(JNIEnv *env, const char *name, int count, jint a, jint b)
{
	char text[64];
	if (count == 1)
		snprintf(text, sizeof text, "%s %d", name, a);
	else
		snprintf(text, sizeof text, "%s %d %d", name, a, b);
	say(env, text);
}

static void sayText(JNIEnv *env, const char *name, jstring value)
{
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	size_t size = strlen(name) + strlen(chars) + 2;
	char *text = malloc(size);
	snprintf(text, size, "%s %s", name, chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	say(env, text);
	free(text);
}

#define BRIDGE(name) Java_com_weltatro_ttppt_free_JniBnBHelper_##name

JNIEXPORT void JNICALL BRIDGE(ShareResult)(JNIEnv *env, jclass cls, jint id)
{
	sayNumbers(env, "ShareResult", 1, id, 0);
}

JNIEXPORT void JNICALL BRIDGE(IAPResult)(JNIEnv *env, jclass cls, jint productId, jint errorCode)
{
	sayNumbers(env, "IAPResult", 2, productId, errorCode);
}

JNIEXPORT void JNICALL BRIDGE(ReturnRedeemResult)(JNIEnv *env, jclass cls, jint productId)
{
	sayNumbers(env, "ReturnRedeemResult", 1, productId, 0);
}

JNIEXPORT void JNICALL BRIDGE(ReturnGivens)(JNIEnv *env, jclass cls, jstring gift)
{
	sayText(env, "ReturnGivens", gift);
}

JNIEXPORT void JNICALL BRIDGE(ReturnNettime)(JNIEnv *env, jclass cls, jstring time)
{
	sayText(env, "ReturnNettime", time);
}

JNIEXPORT void JNICALL BRIDGE(ReturnNotice)(JNIEnv *env, jclass cls, jstring notice)
{
	sayText(env, "ReturnNotice", notice);
}

JNIEXPORT jstring JNICALL BRIDGE(GetString1)(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "YOUR_SKYNET_APP_KEY");
}

JNIEXPORT jstring JNICALL BRIDGE(GetString2)(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "YOUR_SKYNET_APP_SECRET");
}
