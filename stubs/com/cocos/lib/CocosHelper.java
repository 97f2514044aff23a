// Stand-in for the Cocos engine's helper: no game (GL) thread runs here, so a task meant for it is posted to the
// main thread.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnGameThread(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
