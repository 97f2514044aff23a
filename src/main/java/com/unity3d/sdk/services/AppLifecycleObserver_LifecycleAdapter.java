/*
 * Dispatches lifecycle events to an AppLifecycleObserver. Only ON_START is acted on, by calling
 * the receiver's onStart; every other event, and any onAny pass, returns without effect.
 */
package com.unity3d.sdk.services;

import codec.StringDecoder;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final AppLifecycleObserver mReceiver;

    AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Any-event passes are skipped, because the receiver declares no ON_ANY handler.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call always runs. With a logger it runs only if approveCall
            // accepts this key with call type 1, which lets the lifecycle runtime avoid invoking
            // the same handler twice for one event.
            if (!hasLogger || logger.approveCall(StringDecoder.decode(new byte[]{
                            },
                ""), 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
