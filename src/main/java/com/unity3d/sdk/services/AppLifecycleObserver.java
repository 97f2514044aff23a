/*
 * Reacts to the lifecycle ON_START event by calling MediationInit.onStart and then showing a
 * native ad through AdManager2, but only once SdkInitializer reports that it is initialized.
 */
package com.unity3d.sdk.services;

import ad.mediation.AdManager2;
import app.MediationInit;
import com.unity3d.sdk.core.SdkInitializer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * App 事件处理
 */
public class AppLifecycleObserver implements LifecycleObserver {

    /**
     * App 从后台到前台
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onStart() {
        // Before initialization the event is simply ignored and is not queued or replayed later.
        if (SdkInitializer.isInitialized()) {
            MediationInit.onStart();
            AdManager2.getInstance().showNativeAd();
        }
    }
}
