/*
 * Registers itself for one broadcast action as soon as it is constructed. For each broadcast
 * received in the app's main process, it logs the connectivity state, dispatches pending Analytics
 * work when the network is connected, and then tells Tracker that the network changed.
 */
package com.unity3d.sdk.services;

import codec.StringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.analytics.Analytics;
import app.analytics.DeviceInfo;
import app.ads.AppUtils;
import dialogs.Tracker;

public class UnityAdsReceiver extends BroadcastReceiver {
    private static String TAG = "";
    static {
        TAG = StringDecoder.decode(new byte[]{
        }, "");
    }

    public UnityAdsReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{
        }, ""));
        // Constructing an instance registers it immediately with the given context, so every new
        // instance adds another registration.
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts delivered to any other process of the app are ignored, so dispatch and the
        // tracker update run only in the main process.
        if (!AppUtils.isMainProcess(context)) return;

        try {
            boolean connected = DeviceInfo.isNetworkConnected(context);
            Log.d(TAG, StringDecoder.decode(new byte[]{
            }, "") + connected);
            if (connected) {
                // A failure in dispatch is printed and swallowed so that the Tracker notification
                // below still runs.
                try {
                    Analytics.dispatch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not the network is connected; only an exception thrown earlier in
            // the outer block skips it.
            Tracker.getInstance().onNetworkChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
