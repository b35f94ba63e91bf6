/*
 * Tests SplashAds from launch up to its hand-off to AppActivity. They cover the permission request
 * and its answer, the fullscreen window, the Umeng events for show, click and failure, the
 * consumed back and home keys, and the start held back while paused. Each test builds a fresh
 * SplashAds and checks the hand-off by the class name of the next started activity. Game.start is
 * not used, because these tests control permissions and dismissal themselves.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public class SplashAdsTest {
    /**
     * The event expected once the stub splash reports that it was shown, in the shadow's "eventId
     * {key=value}" format.
     */
    private static final String SHOWN = "Splash_Ads_Normal {splashAd=开屏显示}";

    @Before
    public void setUp() {
        Game.reset();
    }

    private static String started(SplashAds splash) {
        // The class name of the intent the activity last started, as recorded by its shadow.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchAsksPermissionsThenShowsSplashAdAndOpensTheGame() {
        SplashAds splash = Robolectric.buildActivity(SplashAds.class).setup().get();
        // A nonzero result after masking means the fullscreen bit is set on the decor view.
        assertNotEquals(0, splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(Game.PERMISSIONS), Arrays.asList(request.requestedPermissions));
        Game.idle();
        // While the request is unanswered no splash ad is fetched, so even after idle no event is
        // recorded.
        assertTrue(Game.events().isEmpty());

        // One entry for each of the two requested permissions.
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Game.idle();
        assertEquals(List.of(SHOWN), Game.events());
        // onKeyDown returns true for both back and home, so neither key reaches the default
        // handling while the splash shows.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));

        splash.onAdDismissed();
        assertEquals(AppActivity.class.getName(), started(splash));
        // isFinishing is true once finish() has been called on the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withEveryPermissionGrantedTheFetchStartsWithoutARequest() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Game.PERMISSIONS);
        SplashAds splash = Robolectric.buildActivity(SplashAds.class).setup().get();
        Game.idle();
        // When both permissions are already held, no request is made at all and the fetch starts
        // directly.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(List.of(SHOWN), Game.events());
    }

    @Test
    public void clickAndFailureAreSentAndAFailureOpensTheGameAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Game.PERMISSIONS);
        SplashAds splash = Robolectric.buildActivity(SplashAds.class).setup().get();
        // Click and failure are invoked directly. They are recorded after the show event, and the
        // failure starts AppActivity without waiting for a dismissal.
        splash.onAdClick();
        splash.onAdFailed(40001, "no fill");
        assertEquals(AppActivity.class.getName(), started(splash));
        assertEquals(List.of(SHOWN, "Splash_Ads_Click {splashAd=开屏点击}", "Splash_Ads_Abnormal {splashAd=开屏错误}"),
                Game.events());
    }

    @Test
    public void aDismissalWhilePausedWaitsForOnResume() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Game.PERMISSIONS);
        ActivityController<SplashAds> controller = Robolectric.buildActivity(SplashAds.class).setup();
        SplashAds splash = controller.get();
        // While paused, a dismissal starts nothing; the start happens only on resume.
        controller.pause();
        splash.onAdDismissed();
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        assertEquals(AppActivity.class.getName(), started(splash));
    }
}
