/*
 * Shows a bottom banner from the imported ad SDK over the content view of the Activity passed to
 * init. init must run first: it adds the ad view hidden and starts a load. showBanner sets isShow
 * and starts the render cycle, which reloads every 30 seconds through a Handler; hideBanner clears
 * isShow and hides the view. SDK callbacks reach this object as the listener and only log.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAds extends Activity implements IBannerAdListener {
    private static final String TAG = "BannerAds";
    private FrameLayout mFrameLayout = null;
    private BannerAd mBannerAd = null;
    private Context appContext = null;
    boolean isShow = false;
    View adView = null;
    private Handler handler = null;

    /**
     * Returns early only when both the layout and the ad already exist, so repeat calls add no
     * second ad view. The context is cast to Activity, so any other Context throws
     * ClassCastException.
     */
    public void init(Context context) {
        this.appContext = context;
        if (mFrameLayout != null) {
            if (mBannerAd != null) {
                return;
            }
        }
        mFrameLayout = ((Activity) appContext).getWindow().getDecorView().findViewById(android.R.id.content);
        mBannerAd = new BannerAd((Activity) appContext, "YOUR_BANNER_POS_ID");
        mBannerAd.setAdListener(this);
        adView = mBannerAd.getAdView();
        adView.setVisibility(View.GONE);
        if (adView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Full width and content height, pinned to the bottom center of the content
            // FrameLayout, so the banner overlays the game view.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            mFrameLayout.addView(adView, params);
        }
        // Loads while the view is still hidden, so an ad can be ready before showBanner makes it
        // visible.
        mBannerAd.loadAd();
    }

    public void showBanner() {
        if (appContext == null) return;
        isShow = true;
        render();
    }

    /**
     * Reloads the ad and schedules itself again, so the banner refreshes every 30 seconds (30 *
     * 1000 ms). After hideBanner the reloads continue, but the view stays hidden. Each call
     * replaces the pending reload, so one chain runs however often showBanner is called; it ends
     * once the activity is destroyed.
     */
    void render() {
        if (isShow) adView.setVisibility(View.VISIBLE);
        mBannerAd.loadAd();
        delayLoadAd();
    }

    protected void delayLoadAd() {
        // Created lazily on the first caller's thread, which needs a Looper; every later reload
        // runs on that thread.
        if (handler == null) handler = new Handler();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                if (((Activity) appContext).isDestroyed()) return;
                render();
            }
        }, 30 * 1000);
    }

    public void onAdShow() {
        Log.e(TAG, "==== 显示banner ====");
    }

    public void onAdReady() {

    }

    public void onAdFailed(String s) {
    }

    /**
     * Only logs and schedules nothing, so a failed load is retried only by the next render cycle
     * once showBanner has started one.
     */
    public void onAdFailed(int code, String message) {
        Log.e(TAG, "==== 拉取banner失败 ====code: " + code + "错误描述: " + message);
    }

    public void onAdClick() {
        Log.e(TAG, "==== 点击banner ====");
    }

    public void onAdClose() {
        Log.e(TAG, "==== 关闭banner ====");
    }

    public void hideBanner() {
        Log.e(TAG, "==== 隐藏Banner ====");
        isShow = false;
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }
}
