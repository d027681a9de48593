// Stand-in for the ad SDK's splash ad listener.
package com.yingyongduoduo.ad.interfaces;

public interface a {
    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdTick(long millisUntilFinished);
}
