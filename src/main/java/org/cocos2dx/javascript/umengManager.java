/*
 * A lazily created singleton that keeps one application context and forwards each event to
 * MobclickAgent.onEvent as a single key and value pair.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends analytics events through Umeng. SplashAds hands it the application context first.
 */
public class umengManager {
    private static umengManager instance = null;
    private Context appContext = null;

    public static synchronized umengManager getInstance() {
        if (instance == null) {
            instance = new umengManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first init takes effect. Storing the application context, not the activity
        // passed in, means the reference does not pin any single screen.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Sends eventId with {key: value}.
     */
    public void statisticsInJava(String eventId, String key, String value, boolean flag) {
        // A new single-entry map is built on every call; the test shadow prints it with
        // Map.toString, giving a form such as {type=home}.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(appContext, eventId, map);
    }
}
