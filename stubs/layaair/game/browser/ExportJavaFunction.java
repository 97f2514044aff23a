// Stand-in for the LayaAir engine's Java-to-JS bridge: no JS runs here; each callback is written to the log
// (tag "ExportJavaFunction") where the game's script would receive it.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {

    public static void CallBackToJS(Object callbackObject, String method, Object value) {
        Log.i("ExportJavaFunction", method + "(" + value + ")");
    }
}
