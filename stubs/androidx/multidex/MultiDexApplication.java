// Stand-in for androidx.multidex (an AAR that Maven can't use here): a plain Application.
package androidx.multidex;

import android.app.Application;

/**
 * Unlike androidx's, attachBaseContext does not call MultiDex.install here.
 */
public class MultiDexApplication extends Application {
}
