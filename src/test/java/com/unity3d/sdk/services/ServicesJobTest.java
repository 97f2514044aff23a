package com.unity3d.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.GameActivity;
import app.helper.NetworkStatus;
import messaging.ConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class ServicesJobTest {

    // The network receiver that the app registers at its start puts the network's state on the app's bus.
    // (The process observer's part, the app-open ad on the return to the foreground, is ads2.AppOpenAdManager2Test.)
    @Test
    public void networkChangeReachesTheBus() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting the activity runs the app start that registers the network receiver.
        Robolectric.buildActivity(GameActivity.class).setup();
        final List<Object> bus = new ArrayList<>();
        // Registered after setup, so only the broadcast below is counted. Type 4 carries the
        // network state.
        ConfigLoader.getInstance().register((type, payload) -> bus.add(payload), 4);
        // The receiver's action is a hidden string, blank at run time: the broadcast goes under that action.
        app.sendBroadcast(new Intent(""));
        // Delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one event for one broadcast.
        assertEquals(1, bus.size());
        assertTrue(bus.get(0) instanceof NetworkStatus);
    }
}
