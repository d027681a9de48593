// Stand-in for Bugly's CrashReport: the real one reports to Bugly's servers, which this build must not
// reach, so initCrashReport records nothing and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
