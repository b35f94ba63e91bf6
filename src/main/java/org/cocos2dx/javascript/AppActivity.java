/*
 * Connects the game's scripts to the ad helpers in both directions. onCreate stores the activity
 * in the static app field and then inits each helper on it. Each static show or hide method posts
 * its work to the UI looper, so it returns before any view changes. The finish methods go the
 * other way and post a script string to the GL thread. Every static method reads app, so none of
 * them may run before onCreate has set it.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.util.Arrays;
import java.util.List;

/**
 * The game's activity. It creates every ad helper and inits it on itself; the game's scripts call
 * the static methods, which run on the UI thread, and the helpers tell the game through the
 * callbacks below.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set once in onCreate and never cleared in this code, so it refers to the last activity
     * created.
     */
    private static AppActivity app = null;

    final BannerAds bannerAds = new BannerAds();
    final InterstitialAds interstitialAds = new InterstitialAds();
    final InterstitialVideoAds interstitialVideoAds = new InterstitialVideoAds();
    final VideoAds videoAds = new VideoAds();
    /**
     * Arrays.asList gives a fixed-size list. nativeAd(name) scans it in this order and returns the
     * first helper whose name field matches.
     */
    final List<NativeAdvance> nativeAds = Arrays.asList(new NativeAdvance(),
            new NativeAdvanceMin(), new NativeAdvanceInsert(), new NativeAdvanceAlive());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate and before any helper is initialised, so static calls made
        // from this point on find this instance.
        app = this;
        bannerAds.init(this);
        interstitialAds.init(this);
        interstitialVideoAds.init(this);
        videoAds.init(this);
        for (NativeAdvance nativeAd : nativeAds) {
            nativeAd.init(this);
        }
    }

    private static void runOnUi(Runnable runnable) {
        app.runOnUiThread(runnable);
    }

    /**
     * Compares exact strings with equals and returns null for an unknown name. The caller gets the
     * helper straight back, with no lookup table kept.
     */
    private static NativeAdvance nativeAd(String name) {
        for (NativeAdvance nativeAd : app.nativeAds) {
            if (nativeAd.name.equals(name)) {
                return nativeAd;
            }
        }
        return null;
    }

    public static void showBanner() {
        // The Runnable runs only when the UI looper reaches it; in the Robolectric tests the
        // banner stays GONE until Game.idle is called.
        runOnUi(new Runnable() {
            public void run() {
                app.bannerAds.showBanner();
            }
        });
    }

    public static void hideBanner() {
        runOnUi(new Runnable() {
            public void run() {
                app.bannerAds.hideBanner();
            }
        });
    }

    public static void showVideo() {
        runOnUi(new Runnable() {
            public void run() {
                app.videoAds.showVideo();
            }
        });
    }

    public static void showInterstitial() {
        runOnUi(new Runnable() {
            public void run() {
                app.interstitialAds.showInterstitial();
            }
        });
    }

    public static void showInterstitialVideo(final String tag) {
        runOnUi(new Runnable() {
            public void run() {
                app.interstitialVideoAds.showInterstitialVideo(tag);
            }
        });
    }

    /**
     * name selects the helper, and full, y and viewName pass through unchanged to showAd. They are
     * final so the anonymous Runnable can capture them.
     */
    public static void showNativeAd(final String name, final boolean full, final int y, final String viewName) {
        runOnUi(new Runnable() {
            public void run() {
                nativeAd(name).showAd(full, y, viewName);
            }
        });
    }

    public static void hideNativeAd(final String name) {
        runOnUi(new Runnable() {
            public void run() {
                nativeAd(name).hideAd();
            }
        });
    }

    /**
     * Evaluates the JS call on the engine's thread.
     */
    private void tellGame(final String js) {
        runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    public void playVideoFinish(int result) {
        // result is concatenated as a numeric literal, so result 1 gives the script
        // playVideoFinish(1). The tests expect 1 after a reward and 2 after a close or a failure.
        tellGame("playVideoFinish(" + result + ")");
    }

    public void playInterstitialFinish() {
        tellGame("playInterstitialFinish()");
    }

    public void playInterstitialVideoFinish() {
        tellGame("playInterstitialVideoFinish()");
    }

    /**
     * Static, unlike the other finish methods, so a caller needs no activity reference; it still
     * goes through app like the show methods.
     */
    public static void showNativeFinish() {
        app.tellGame("showNativeFinish()");
    }
}
