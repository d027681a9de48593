// Stand-in for the ad SDK's AdConfig: whether the map review number is shown (the same config as a.e0).
package com.yingyongduoduo.ad.d;

public class AdConfig {
    public static boolean isGaodeShown() {
        return a.e0();
    }
}
