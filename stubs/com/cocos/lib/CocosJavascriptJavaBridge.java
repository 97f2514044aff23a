// Stand-in for the Cocos engine's Java-to-JS bridge: no JS engine runs here; each script that the Java side hands
// to the game is written to the log (tag "CocosJavascriptJavaBridge") where the game's script would run it.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("CocosJavascriptJavaBridge", value);
    }
}
