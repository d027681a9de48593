// Stand-in for Baidu's BMapManager (panorama SDK set-up). The stand-in makes no key check and
// contacts no server, so there is nothing to set up and no check result to report.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    /** No key check has failed: the stand-in makes none. */
    public static boolean isIllegalPanoSDKUser() {
        return false;
    }

    public void init(MKGeneralListener listener) {
        // No key check runs, so the listener is never told a result.
    }
}
