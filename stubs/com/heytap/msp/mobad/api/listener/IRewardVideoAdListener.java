/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onReward(Object... args);

    void onAdClick(long progress);

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long progress);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onLandingPageOpen();

    void onLandingPageClose();
}
