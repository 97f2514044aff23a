/*
 * Application entry point. After the MultiDex base setup in super.onCreate, it passes the
 * application to the ads initializer singleton.
 */
package com.unity3d.sdk.core;

import androidx.multidex.MultiDexApplication;

import unityads.UnityAdsInitializer;

public class WebViewApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        UnityAdsInitializer.getInstance().init(this);
    }
}
