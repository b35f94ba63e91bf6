/* Stand-in for the Cocos2d-x engine, which is not rebuilt here: only what this project calls. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    /** With no renderer here, the engine's queue is the main looper. */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
