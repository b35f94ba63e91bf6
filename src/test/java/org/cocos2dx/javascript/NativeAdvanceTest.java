/*
 * Tests the four native ad helpers. The stub SDK's load always fails, so each test feeds an ad by
 * calling a helper's onAdSuccess with one NativeAdvanceData that points at a small PNG in the
 * cache directory. Helpers are chosen by their index in AppActivity's list: 0 is NativeAdvance, 1
 * NativeAdvanceMin, 2 NativeAdvanceInsert and 3 NativeAdvanceAlive. Assertions read the helper's
 * nativeView and container, child views found by layout id, loadAd log counts and the recorded
 * events and JS calls.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;
import com.i3game.xqds.nearme.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public class NativeAdvanceTest {
    private AppActivity game;
    private String imageUrl;

    @Before
    public void setUp() throws Exception {
        game = Game.start();
        Game.reset();
        File image = new File(game.getCacheDir(), "ad.png");
        // An 8x8 red bitmap written as PNG gives a real decodable file, so image loading can
        // finish.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imageUrl = "file://" + image.getAbsolutePath();
    }

    private NativeAdvance fetched(int index) {
        NativeAdvance nativeAd = game.nativeAds.get(index);
        // The assertions read these values back: the title Chess, the description Play now, and a
        // null third value that leaves click_bn with empty text. The same file URL is given twice,
        // and both image views end up with a drawable.
        nativeAd.onAdSuccess(List.<INativeAdvanceData>of(new NativeAdvanceData("Chess", "Play now", null, imageUrl, imageUrl)));
        return nativeAd;
    }

    private static View view(NativeAdvance nativeAd, int id) {
        return nativeAd.nativeView.findViewById(id);
    }

    private static int loads(String name) {
        // Counts only exact "loadAd: name" lines, because every helper logs under the same TAG.
        return (int) ShadowLog.getLogsForTag(NativeAdvance.TAG).stream().filter(log -> log.msg.equals("loadAd: " + name)).count();
    }

    @Test
    public void showsTheFetchedAdMovedDownAndInFullModeAClickHidesIt() throws Exception {
        NativeAdvance nativeAd = fetched(0);
        // Shows in full mode with y 40 and viewName home.
        AppActivity.showNativeAd("NativeAdvance", true, 40, "home");
        Game.idle();
        assertEquals(View.VISIBLE, nativeAd.nativeView.getVisibility());
        assertEquals("Chess", ((TextView) view(nativeAd, R.id.title_tv)).getText().toString());
        assertEquals("Play now", ((TextView) view(nativeAd, R.id.desc_tv)).getText().toString());
        assertEquals("", ((TextView) view(nativeAd, R.id.click_bn)).getText().toString());
        // The y argument of 40 becomes the container's translationY of 40f.
        assertEquals(40f, nativeAd.container.getTranslationY(), 0f);
        assertTrue(nativeAd.container.isClickable());
        ImageView image = (ImageView) view(nativeAd, R.id.img_iv);
        ImageView logo = (ImageView) view(nativeAd, R.id.logo_iv);
        // The drawables arrive asynchronously. The test polls up to 100 times at 50 ms, about 5 s
        // in all, and idles the looper each time so posted results are applied.
        for (int i = 0; i < 100 && (image.getDrawable() == null || logo.getDrawable() == null); i++) {
            Thread.sleep(50);
            Game.idle();
        }
        assertNotNull(image.getDrawable());
        assertNotNull(logo.getDrawable());

        // In full mode the container itself is clickable; one click hides the ad and records the
        // click event.
        nativeAd.container.performClick();
        assertEquals(View.GONE, nativeAd.nativeView.getVisibility());
        // viewName home appears as type=home in both the show and the click event.
        assertEquals(List.of("Interstitial_Ads_Show {type=home}", "Interstitial_Ads_Click {type=home}"), Game.events());
    }

    @Test
    public void withNoAdYetItStaysHiddenAndLoadsAgainAfterASecond() {
        NativeAdvance nativeAd = game.nativeAds.get(0);
        AppActivity.showNativeAd("NativeAdvance", false, 0, "home");
        Game.idle();
        assertEquals(View.GONE, nativeAd.nativeView.getVisibility());
        int loads = loads("NativeAdvance");
        Game.later(1000);
        // One load again for the ad that is not there yet, one for the failed load of init.
        assertEquals(loads + 2, loads("NativeAdvance"));
    }

    @Test
    public void aClickedAdIsNotBoundAgainUntilANewOneArrives() {
        NativeAdvance nativeAd = fetched(1);
        AppActivity.showNativeAd("NativeAdvanceMin", false, 0, "");
        Game.idle();
        View touch = view(nativeAd, R.id.touch_ad);
        // Outside full mode the container is not clickable, and the touch_ad view takes the click
        // instead.
        assertFalse(nativeAd.container.isClickable());
        touch.performClick();
        // One second after the click the ad is still visible, but touch_ad is no longer clickable,
        // and no event is recorded with an empty viewName.
        Game.later(1000);
        assertEquals(View.VISIBLE, nativeAd.nativeView.getVisibility());
        assertFalse(touch.isClickable());
        assertTrue(Game.events().isEmpty());

        // A new ad arrives and is shown, and only then does touch_ad become clickable again.
        fetched(1);
        AppActivity.showNativeAd("NativeAdvanceMin", false, 0, "");
        Game.idle();
        assertTrue(touch.isClickable());
        AppActivity.hideNativeAd("NativeAdvanceMin");
        Game.idle();
        assertEquals(View.GONE, nativeAd.nativeView.getVisibility());
    }

    @Test
    public void theCloseControlHidesItAndOnlyTheInsertVariantTellsTheGame() {
        // Indexes 0 and 2 are NativeAdvance and NativeAdvanceInsert. Both hide on close, yet
        // told() must hold a single entry.
        for (int index : new int[] {0, 2}) {
            NativeAdvance nativeAd = fetched(index);
            AppActivity.showNativeAd(nativeAd.name, false, 0, "home");
            Game.idle();
            view(nativeAd, R.id.close_iv).performClick();
            assertEquals(View.GONE, nativeAd.nativeView.getVisibility());
        }
        Game.idle();
        assertEquals(List.of("showNativeFinish()"), Game.told());
    }

    @Test
    public void theAliveVariantRendersOnArrivalAndKeepsOneReloadPending() {
        // The Alive helper fills its views as soon as the ad arrives, before any show, but stays
        // GONE until shown.
        NativeAdvance alive = fetched(3);
        assertEquals("Chess", ((TextView) view(alive, R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, alive.nativeView.getVisibility());
        int loads = loads("NativeAdvanceAlive");
        AppActivity.showNativeAd("NativeAdvanceAlive", false, 0, "home");
        // Shown twice before idling. Exactly one more load after 30 s shows that repeated shows do
        // not stack reloads.
        AppActivity.showNativeAd("NativeAdvanceAlive", false, 0, "home");
        Game.idle();
        assertEquals(View.VISIBLE, alive.nativeView.getVisibility());
        Game.later(30 * 1000);
        assertEquals(loads + 1, loads("NativeAdvanceAlive"));
    }
}
