/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();
}
