/*
 * Walks through one full launch and prints what each step produced instead of asserting on it.
 * Unlike Game.start, nothing is granted beforehand, so SplashAds must ask for permissions and the
 * test answers the request itself. The splash is then dismissed, and AppActivity is built from the
 * intent the splash started. ShadowLog is sent to standard output so the app's own log lines
 * appear between the printed steps.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Starts the app in Robolectric, its Android host: the launcher, its permission request, the
 * splash ad, then the activity it opens. Prints what each step showed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        SplashAds splash = Robolectric.buildActivity(SplashAds.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The request SplashAds made during setup. SplashAdsTest shows that it is null when both
        // permissions are already held, so this test relies on granting nothing first.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        ViewGroup splashContent = splash.findViewById(android.R.id.content);
        // A nonzero result after masking the decor view's system UI flags means the fullscreen bit
        // is set.
        boolean fullScreen = (splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
        // Prints the simple class name of the first child of the content frame, which is the view
        // SplashAds added there.
        System.out.println("SplashAds shows " + splashContent.getChildAt(0).getClass().getSimpleName()
                + ", full screen: " + fullScreen + ", asks for " + Arrays.toString(request.requestedPermissions));

        // The permissions are granted in the shadow application before the result is delivered, so
        // later permission checks agree with the results array.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED entry for each requested permission, in the same order.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Delivers the result directly, as the system would after the permission dialog closes.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Permissions granted");

        // Called by hand, because the stub SplashAd only reports that it was shown and never
        // dismisses itself.
        splash.onAdDismissed();
        Intent next = shadow.getNextStartedActivity();
        System.out.println("Splash ad dismissed; SplashAds finishing: " + splash.isFinishing()
                + ", opens " + next.getComponent().getClassName());

        // Robolectric does not open the next activity itself, so the test builds AppActivity from
        // the captured intent.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = game.get().findViewById(android.R.id.content);
        System.out.println("AppActivity started with " + content.getChildCount() + " ad views on its content frame");
    }
}
