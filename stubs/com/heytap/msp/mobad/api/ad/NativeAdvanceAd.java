/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;

/** No server with native ads is here: every load fails. */
public class NativeAdvanceAd extends BaseAd {
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        answer(() -> listener.onAdFailed(-1, "no ad server"));
    }
}
