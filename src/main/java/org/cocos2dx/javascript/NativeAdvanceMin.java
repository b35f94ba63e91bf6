/*
 * Native ad variant that only changes the inflated layout and the name used in log lines.
 */
package org.cocos2dx.javascript;

import com.i3game.xqds.nearme.gamecenter.R;

public class NativeAdvanceMin extends NativeAdvance {
    public NativeAdvanceMin(){
        super();
        //重写的属性
        layoutId = R.layout.activity_native_advance_min;
        name = "NativeAdvanceMin";

    }
}
