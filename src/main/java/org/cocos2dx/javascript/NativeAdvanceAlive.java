/*
 * Keeps a native ad that is filled as soon as each load succeeds, and spaces reloads 30 seconds
 * apart with at most one reload pending.
 */
package org.cocos2dx.javascript;

import android.os.Handler;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.i3game.xqds.nearme.gamecenter.R;

import java.util.List;

public class NativeAdvanceAlive extends NativeAdvance {
    /**
     * Set while a reload is queued, so calls from render and from onAdFailed share one timer
     * instead of stacking.
     */
    private boolean isReloadPending = false;
    public NativeAdvanceAlive(){
        super();
        //重写的属性
        layoutId = R.layout.activity_native_advance_alive;
        name = "NativeAdvanceAlive";
    }

    @Override
    protected void delayLoadAd(){
        if(!isReloadPending){
            isReloadPending = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isReloadPending = false;
                    loadAd();
                }
            }, 30 * 1000);
        }
    }

    @Override
    public void onAdSuccess(List<INativeAdvanceData> list) {
        super.onAdSuccess(list);
        // Before showAd has set isShow, this render fills the views but leaves them hidden.
        render();//一上来就显示出来
    }

    @Override
    public void onAdFailed(int code, String msg) {
        super.onAdFailed(code, msg);
    }


}
