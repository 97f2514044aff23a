/*
 * Registers the app's Glide module and, by returning false, stops Glide from also parsing modules
 * from the manifest.
 */
package com.unity3d.sdk.core;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GameGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
