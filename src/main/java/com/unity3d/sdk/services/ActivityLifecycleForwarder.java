/*
 * Passes Activity lifecycle callbacks on to MediationInit. Destroyed, paused, resumed and started
 * events go through with the same activity, while created, save-instance-state and stopped events
 * do nothing.
 */
package com.unity3d.sdk.services;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.MediationInit;

public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    /**
     * None of these callbacks run unless an instance is registered through
     * Application.registerActivityLifecycleCallbacks. Creation is deliberately not forwarded.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        MediationInit.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        MediationInit.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        MediationInit.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,
            @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        MediationInit.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }
}
