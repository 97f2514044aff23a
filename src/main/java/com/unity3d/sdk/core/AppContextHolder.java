/*
 * Keeps process-wide static state for the app: the Application, a Handler on the main looper, the
 * current Activity, launch flags, a start time and an optional event logger. init should run once
 * with the Application before anything else, because the day-change and first-launch checks read
 * and write preferences through getContext(). init then resets the start time and uses manifest
 * metadata to decide whether to create the logger. Other classes read the cached results through
 * the static getters.
 */
package com.unity3d.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.ads.AppUtils;

import com.facebook.appevents.AppEventsLogger;

import codec.StringDecoder;

public class AppContextHolder {

    private static Application CONTEXT;
    /**
     * Bound to the main looper at class load, so work posted to it runs on the UI thread whichever
     * thread posts it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static boolean dayChanged = false;
    private static Boolean firstLaunch = null;
    /**
     * Set at class load and set again in init, so getElapsedTime counts from init once init has
     * run.
     */
    private static long startTime = System.currentTimeMillis();
    public static boolean debugEnabled;
    public static boolean inForeground;
    private static AppEventsLogger installReferrer = null;

    @SuppressLint("StaticFieldLeak")
    private static Activity currentActivity;

    public static boolean isDayChanged() {
        return dayChanged;
    }

    private static void setInstallReferrer(AppEventsLogger referrer) {
        AppContextHolder.installReferrer = referrer;
    }

    public static void init(Application application) {
        AppContextHolder.CONTEXT = application;
        // Cached once per init. hasDayChanged also stores the current time, so a second init on
        // the same day yields false.
        AppContextHolder.dayChanged = hasDayChanged();
        // Called for its side effect: it caches the flag and clears the stored one, so later calls
        // in this process give the same answer.
        isFirstLaunch();
        startTime = System.currentTimeMillis();
        checkInstallReferrer(application);
    }

    public static void setContext(Application context) {
        AppContextHolder.CONTEXT = context;
    }

    public static Application getContext() {
        return AppContextHolder.CONTEXT;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    // Compares the stored timestamp's day with today's and stores the current time when they differ.
    private static boolean hasDayChanged() {
        long storedTime = AppUtils.getLongPref(getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
        long now = System.currentTimeMillis();
        // Whole days since the epoch in UTC. For example, 90,000,000 ms gives day 1, while the
        // default stored 0 gives day 0, so a run with no stored time counts as a change.
        int today = (int) (now / 1000 / 60 / 60 / 24);
        int storedDay = (int) (storedTime / 1000 / 60 / 60 / 24);
        if (today != storedDay) {
            AppUtils.setLongPref(getContext(), StringDecoder.decode(new byte[]{}, ""), now);
            return true;
        }
        return false;
    }

    private static void checkInstallReferrer(Context context) {
        String refer = AppUtils.getMetaDataString(context, StringDecoder.decode(new byte[]{}, ""));
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + refer);
        // The logger is created only for a non-empty metadata value that differs from the
        // comparison string. In every other case getInstallReferrer returns null.
        if (TextUtils.isEmpty(refer) == false && TextUtils.equals(refer, StringDecoder.decode(new byte[]{}, "")) == false) {
                setInstallReferrer(AppEventsLogger.newLogger(context));
        }
    }

    public static AppEventsLogger getInstallReferrer() {
        return installReferrer;
    }

    public static long getElapsedTime() {
        return System.currentTimeMillis() - getStartTime();
    }

    // Reads the stored flag once per process and clears it in preferences after the first read.
    public static boolean isFirstLaunch() {
        if (firstLaunch == null) {
            firstLaunch = AppUtils.getBooleanPref(getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (firstLaunch) {
                AppUtils.setBooleanPref(getContext(), StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return firstLaunch;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
