/*
 * Native ad variant with its own layout, whose close button calls back into the game through
 * finishCallFun.
 */
package org.cocos2dx.javascript;

import com.i3game.xqds.nearme.gamecenter.R;

public class NativeAdvanceInsert extends NativeAdvance {
    public NativeAdvanceInsert(){
        super();
        //重写的属性
        layoutId = R.layout.activity_native_advance_insert;
        name = "NativeAdvanceInsert";
        // 关闭时回调游戏
        needFinishBack = true;
    }

}
