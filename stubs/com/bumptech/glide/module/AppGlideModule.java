// Stand-in for Glide's AppGlideModule: the app's image module, which may change the GlideBuilder before Glide is built.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule {

    /** Whether modules listed in the manifest are read too; this stand-in reads none. */
    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
