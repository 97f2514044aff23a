// Stand-in for androidx.fragment (an AAR that Maven can't use here): a plain Activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
