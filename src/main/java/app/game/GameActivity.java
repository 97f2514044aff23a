/*
 * Game activity on Cocos that forwards lifecycle, result, permission and configuration callbacks
 * to the Cocos SDK wrapper, the ad session singleton, or both. onCreate and onDestroy act only
 * when the activity is the task root, so any other instance of it in the task skips SDK and ad
 * session setup and teardown. The ad session is initialised with a view group read from the
 * activity by reflection, or with null when that lookup fails.
 */
package app.game;

import ads.AdsSession;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;

import java.lang.reflect.Field;

import codec.StringDecoder;
import callbacks.AdListener;

public class GameActivity extends CocosActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the SDK wrapper and the ad session see every activity result after the base class.
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
        AdsSession.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The wrapper is notified before the base class handles the back press.
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-root instances return right after super.onCreate and set nothing up.
        if (!isTaskRoot()) {
            return;
        }
        // The wrapper is initialised before the ad session.
        SDKWrapper.shared().init(this);
        try {
            // Reads a ViewGroup held by this activity through reflection; falls back to null on failure.
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            final Field layoutField = targetClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            // setAccessible lifts Java access checks on the field; a missing class or field,
            // denied access or a failed cast all land in the catch.
            layoutField.setAccessible(true);
            ViewGroup rootLayout = (ViewGroup) layoutField.get(this);
            AdsSession.getInstance().init(this, new AdListener(), rootLayout);
        } catch (Exception e) {
            e.printStackTrace();
            // The ad session still starts, only without a layout.
            AdsSession.getInstance().init(this, new AdListener(), null);
        }
        // Runs after init in both branches.
        AdsSession.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the onCreate guard, so only the task root shuts the wrapper and ad session down.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
        AdsSession.getInstance().onActivityDestroyed(this);
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
        AdsSession.getInstance().onActivityPaused(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AdsSession.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
        // Restart is reported to the ad session as a start; onStart itself reaches only the
        // wrapper.
        AdsSession.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The wrapper sees the saved state before the base class restores it.
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
        AdsSession.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The wrapper writes to the bundle before the base class saves its own state.
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // The wrapper is told before super.onStart, unlike pause and stop, where the base class
        // runs first.
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
        AdsSession.getInstance().onActivityStopped(this);
    }
}
