/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends BaseAd {
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always answers ready here; a real load can fail.
     */
    public void loadAd() {
        answer(listener::onAdReady);
    }

    public void showAd() {
        answer(listener::onAdShow);
    }
}
