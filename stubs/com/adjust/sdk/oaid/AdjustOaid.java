// Stand-in for Adjust's OAID reader plug-in: there is no OAID provider here, so reading only logs.
package com.adjust.sdk.oaid;

import android.content.Context;
import android.util.Log;

public class AdjustOaid {
    public static void readOaid(Context context) {
        Log.i("Adjust", "OAID reading requested (no provider in the stand-in)");
    }
}
