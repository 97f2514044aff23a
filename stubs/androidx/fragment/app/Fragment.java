// Stand-in for androidx.fragment's Fragment (an AAR that Maven can't use here): a fragment with no host yet, so it has no context.
package androidx.fragment.app;

import android.content.Context;

public class Fragment {

    private Context host;

    public Context getContext() {
        return host;
    }
}
