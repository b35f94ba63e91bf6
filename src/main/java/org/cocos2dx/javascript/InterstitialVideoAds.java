/*
 * Loads and plays an interstitial video ad on demand and reports the outcome to AppActivity.
 * showInterstitialVideo records a tag, destroys any previous ad and loads a new one with this
 * object as listener; onAdReady shows it at once. Show and click events go to umengManager with
 * the tag as the type value. playInterstitialVideoFinish is called from three callbacks: a coded
 * failure, close and play completion.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAds extends Activity implements IInterstitialVideoAdListener {
    private static final String TAG = "InterstitialVideoAds";
    private InterstitialVideoAd mInterstitialVideoAd = null;
    private Context appContext = null;
    private String uMengStr = "";

    public void init(Context context) {
        this.appContext = context;
    }

    public void showInterstitialVideo(String tag) {
        // Kept until the next call, so every event of the current ad is counted under this tag.
        uMengStr = tag;
        if (mInterstitialVideoAd != null) {
            mInterstitialVideoAd.destroyAd();
        }
        mInterstitialVideoAd = new InterstitialVideoAd((Activity) appContext, "YOUR_INTERSTITIAL_VIDEO_POS_ID", this);
        mInterstitialVideoAd.loadAd();
    }

    protected void onDestroy() {
        Log.e(TAG, "==== 销毁插屏视频 ====");
        if (mInterstitialVideoAd != null) {
            mInterstitialVideoAd.destroyAd();
        }
        super.onDestroy();
    }

    public void onAdShow() {
        umengManager.getInstance().statisticsInJava("Interstitial_Ads_Show", "type", uMengStr, false);
        Log.e(TAG, "==== 插屏视频显示 ====");
    }

    public void onAdReady() {
        Log.e(TAG, "==== 插屏视频准备完成,直接显示插屏视频 ====");
        mInterstitialVideoAd.showAd();
    }

    /**
     * Unlike the coded overload, this one only logs and does not call playInterstitialVideoFinish.
     */
    public void onAdFailed(String s) {
        Log.e(TAG, "==== 插屏视频显示失败1 ====" + s);
    }

    public void onAdFailed(int code, String message) {
        Log.e(TAG, "==== 插屏视频显示失败2 ====code: " + code + "错误描述: " + message);
        ((AppActivity) appContext).playInterstitialVideoFinish();
    }

    public void onAdClick() {
        umengManager.getInstance().statisticsInJava("Interstitial_Ads_Click", "type", uMengStr, false);
        Log.e(TAG, "==== 插屏视频点击 ====");
    }

    public void onAdClose() {
        ((AppActivity) appContext).playInterstitialVideoFinish();
        Log.e(TAG, "==== 插屏视频关闭 ====");
    }

    public void onVideoPlayComplete() {
        Log.e(TAG, "==== 插屏视频播放完成 ====");
        ((AppActivity) appContext).playInterstitialVideoFinish();
    }
}
