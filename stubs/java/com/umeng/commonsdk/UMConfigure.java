// Stand-in for Umeng's UMConfigure: the served SDK (com.umeng.umsdk:common) fails the JVM's bytecode
// verifier under Robolectric, so this init records nothing and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
