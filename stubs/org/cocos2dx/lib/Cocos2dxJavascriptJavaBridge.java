/* Stand-in for the Cocos2d-x engine, which is not rebuilt here: only what this project calls. */
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    /** What the game was asked to evaluate, in order, for a run to read. */
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static int evalString(String value) {
        // This stub only records the string and returns 0, while the engine runs it as JavaScript.
        evaluated.add(value);
        return 0;
    }
}
