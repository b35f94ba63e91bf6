/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BaseAd {
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        adView.setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * In this stub the load always reports ready and then shown; the real SDK's load can fail.
     */
    public void loadAd() {
        answer(() -> {
            listener.onAdReady();
            listener.onAdShow();
        });
    }
}
