// Stand-in for the class that Glide's annotation processor generates from the app's @GlideModule (GameGlideModule):
// Glide finds it by name, and it hands Glide the app's module and a factory of the app's CachedRequestManager.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;
import com.unity3d.sdk.core.CachedRequestManager;
import com.unity3d.sdk.core.GameGlideModule;

final class GeneratedAppGlideModuleImpl extends AppGlideModule {

    private final GameGlideModule appModule = new GameGlideModule();

    @Override
    public boolean isManifestParsingEnabled() {
        return appModule.isManifestParsingEnabled();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appModule.applyOptions(context, builder);
        // Set directly here; real Glide takes it from getRequestManagerFactory.
        builder.requestManagerFactory = CachedRequestManager::new;
    }
}
