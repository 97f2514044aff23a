// Stand-in for the ironSource-namespaced add-on that the ads start hands a key and a mode for online play; nothing
// of it runs here, so it only logs what it was given.
package com.ironsource.gold;

import android.util.Log;

public class GoldSourceVersionF {

    private static final GoldSourceVersionF INSTANCE = new GoldSourceVersionF();

    public static GoldSourceVersionF getInstance() {
        return INSTANCE;
    }

    public void initializeForOnline(String key, String mode) {
        Log.v("GoldSourceVersionF", "initializeForOnline " + key + " " + mode);
    }
}
