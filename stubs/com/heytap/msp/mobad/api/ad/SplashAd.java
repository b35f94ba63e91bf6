/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Fetches on construction and shows; the viewer's skip or the ad's end calls onAdDismissed. */
public class SplashAd extends BaseAd {
    /**
     * posId and params are ignored in this stub.
     */
    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        answer(() -> listener.onAdShow("0"));
    }
}
