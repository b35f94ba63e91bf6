/*
 * Test helper that launches the app the way a user would. It grants the permissions, builds
 * SplashAds, lets the splash's posted work run, dismisses the splash and builds AppActivity from
 * the intent the splash started. idle and later drive the main looper, and told and events return
 * the lists that the JS bridge and the Umeng shadow record into.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** Runs the app as a person starts it, and reads what the game and Umeng were told. */
class Game {
    /**
     * Granting both of these before launch lets SplashAds skip its permission request, as
     * SplashAdsTest checks.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Both recorders are static lists, so each test clears them in setUp to avoid seeing calls
     * made during launch.
     */
    static void reset() {
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        ShadowMobclickAgent.events.clear();
    }

    /** From the launcher, with every permission granted, past the dismissed splash ad. */
    static AppActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashAds splash = Robolectric.buildActivity(SplashAds.class).setup().get();
        idle();
        splash.onAdDismissed();
        // Robolectric records the started intent without opening the activity, so start builds
        // AppActivity from that intent itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, next).setup();
        idle();
        return game.get();
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void later(long millis) {
        // Moves the looper clock forward by millis and runs each task that falls due on the way,
        // which is how delayed reloads and callbacks fire in the tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<String> told() {
        // Returns the recorder list itself, not a copy, so a list read once also shows calls made
        // later.
        return Cocos2dxJavascriptJavaBridge.evaluated;
    }

    static List<String> events() {
        return ShadowMobclickAgent.events;
    }
}
