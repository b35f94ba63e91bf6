/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

/** Answers on the main looper, as a served ad would; a destroyed ad answers no more. */
abstract class BaseAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    void answer(Runnable callback) {
        handler.post(callback);
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
