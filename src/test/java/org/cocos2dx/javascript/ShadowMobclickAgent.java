/*
 * A Robolectric shadow, activated through @Config(shadows = ShadowMobclickAgent.class), that
 * replaces MobclickAgent.onEvent with a recorder. The text comes from Map.toString: event
 * Splash_Ads_Click with {splashAd=x} is stored as "Splash_Ads_Click {splashAd=x}".
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps each event that reaches Umeng's MobclickAgent.onEvent, as "eventId {key=value}". */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    /**
     * A copy-on-write list, so tests can read it while another thread appends without
     * ConcurrentModificationException.
     */
    static final List<String> events = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(eventId + " " + map);
    }
}
