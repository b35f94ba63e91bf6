/*
 * Loads and shows a full-screen interstitial ad on demand. Each showInterstitial destroys any
 * previous ad, then creates and loads a new one; onAdReady shows it as soon as it loads. onAdClose
 * releases it and tells AppActivity through playInterstitialFinish. A failed load is only logged.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAds extends Activity implements IInterstitialAdListener {
    private static final String TAG = "InterstitialAds";
    private InterstitialAd mInterstitialAd = null;
    private Context appContext = null;

    public void init(Context context) {
        this.appContext = context;
    }

    public void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        mInterstitialAd = new InterstitialAd((Activity) appContext, "YOUR_INTERSTITIAL_POS_ID");
        mInterstitialAd.setAdListener(this);
        mInterstitialAd.loadAd();
    }

    public void onAdShow() {
        Log.e(TAG, "==== 插屏显示 ====");
    }

    public void onAdReady() {
        Log.e(TAG, "==== 插屏已经准备好，直接显示 ====");
        // Shows the ad as soon as it loads, so there is no separate preload step.
        mInterstitialAd.showAd();
    }

    public void onAdFailed(String s) {
    }

    public void onAdFailed(int code, String message) {
        Log.e(TAG, "==== 插屏拉取失败 ====code: " + code + "错误描述: " + message);
    }

    public void onAdClick() {
        Log.e(TAG, "==== 点击插屏 ====");
    }

    public void onAdClose() {
        Log.e(TAG, "==== 关闭插屏 ====");
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        ((AppActivity) appContext).playInterstitialFinish();
    }
}
