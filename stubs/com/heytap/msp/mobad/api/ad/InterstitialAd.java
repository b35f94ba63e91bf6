/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BaseAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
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
