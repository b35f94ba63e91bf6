/*
 * Robolectric tests that drive the launched game through AppActivity's static entry points. They
 * assert on ad views, on log counts per tag, on the JS calls the game was told and on the Umeng
 * events recorded. Each test starts past the splash ad through Game.start, and Game.reset then
 * empties the recorders so only the test's own calls appear. Posted work runs only when a test
 * calls Game.idle or Game.later, which is why each show or hide is followed by one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public class AdsTest {
    private AppActivity game;

    @Before
    public void setUp() {
        game = Game.start();
        Game.reset();
    }

    /**
     * Counts every log line under the tag. Tests compare counts before and after moving the clock,
     * which detects a reload without matching any message text.
     */
    private static int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    @Test
    public void theGameActivityPutsEveryAdViewOnItsContentFrame() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Expects one banner view plus one view per native helper: 1 + 4 = 5 children.
        assertEquals(1 + game.nativeAds.size(), content.getChildCount());
        assertTrue(content.indexOfChild(game.bannerAds.adView) >= 0);
        for (NativeAdvance nativeAd : game.nativeAds) {
            assertTrue(content.indexOfChild(nativeAd.nativeView) >= 0);
        }
    }

    @Test
    public void bannerShowsAtTheBottomAndReloadsEvery30SecondsAlsoWhenHidden() {
        View banner = game.bannerAds.adView;
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.showBanner();
        // Runs the posted Runnable; without this the banner would still read GONE.
        Game.idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        // The mask keeps only the vertical part of the gravity, so any horizontal bits in
        // params.gravity do not affect the check.
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);

        AppActivity.hideBanner();
        Game.idle();
        int loads = logs("BannerAds");
        // Moves the looper clock forward 30 s. The banner stays GONE, yet the log count must still
        // grow, which shows the reload continues while hidden.
        Game.later(30 * 1000);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(logs("BannerAds") > loads);

        AppActivity.showBanner();
        Game.idle();
        loads = logs("BannerAds");
        Game.later(30 * 1000);
        // After a second show, one 30 s step must add exactly one log line; two lines would mean
        // the shows started parallel reload chains.
        assertEquals("one reload chain however often it is shown", loads + 1, logs("BannerAds"));
    }

    @Test
    public void interstitialShowsWhenReadyAndItsCloseTellsTheGame() {
        AppActivity.showInterstitial();
        Game.idle();
        // Checks only the number of log lines under the tag, not their text.
        assertTrue(logs("InterstitialAds") >= 2);
        // Calls the listener method directly, as the SDK would on close. The resulting JS call is
        // posted, so the test idles before reading told().
        game.interstitialAds.onAdClose();
        Game.idle();
        assertEquals(List.of("playInterstitialFinish()"), Game.told());
    }

    @Test
    public void interstitialVideoEventsCarryTheTagAndItsEndsTellTheGame() {
        AppActivity.showInterstitialVideo("level_end");
        Game.idle();
        game.interstitialVideoAds.onAdClick();
        // The tag passed to showInterstitialVideo becomes the value of every event: level_end
        // arrives as {type=level_end} in both the show and the click.
        assertEquals(List.of("Interstitial_Ads_Show {type=level_end}", "Interstitial_Ads_Click {type=level_end}"),
                Game.events());
        game.interstitialVideoAds.onVideoPlayComplete();
        game.interstitialVideoAds.onAdClose();
        // Completion, close and failure each tell the game once, so three identical calls are
        // expected in that order.
        game.interstitialVideoAds.onAdFailed(40001, "no fill");
        Game.idle();
        assertEquals(List.of("playInterstitialVideoFinish()", "playInterstitialVideoFinish()",
                "playInterstitialVideoFinish()"), Game.told());
    }

    @Test
    public void rewardedVideoPlaysWhenReadyAndARewardTellsOneThenItsCloseTwo() {
        AppActivity.showVideo();
        Game.idle();
        assertTrue(ShadowLog.getLogsForTag("VideoAds").stream().anyMatch(log -> log.msg.contains("播放视频广告")));
        game.videoAds.onReward();
        // 199 ms after the reward the game has been told nothing. The next 1 ms brings the clock
        // to 200 ms, and the reward's playVideoFinish(1) must be the first entry.
        Game.later(199);
        assertTrue(Game.told().isEmpty());
        Game.later(1);
        // 2500 is the playback progress given to the close callback. Its playVideoFinish(2)
        // follows after another 200 ms.
        game.videoAds.onVideoPlayClose(2500);
        Game.later(200);
        assertEquals(List.of("playVideoFinish(1)", "playVideoFinish(2)"), Game.told());
    }

    @Test
    public void rewardedVideoFailuresTellTwoAndALoadFailureShowsTheToast() {
        game.videoAds.onAdFailed(40001, "no fill");
        // A load failure must show this toast, which ShadowToast reads back as the latest one
        // shown.
        assertEquals("视频广告获取失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        game.videoAds.onVideoPlayError("decoder");
        Game.later(200);
        // The load failure and the playback error both tell the game 2, the same value a close
        // gives.
        assertEquals(List.of("playVideoFinish(2)", "playVideoFinish(2)"), Game.told());
    }
}
