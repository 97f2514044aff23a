// Stand-in for Glide's AppGlideModule: the app's image module, which may change the GlideBuilder before Glide is built.
package imageconfig;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppImageModule {

    /** Whether modules listed in the manifest are read too; this stand-in reads none. */
    public boolean isEnabled() {
        return true;
    }

    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
