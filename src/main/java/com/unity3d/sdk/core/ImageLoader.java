/*
 * Static facade over Glide's singleton: each method forwards to the matching static Glide call.
 * The with* methods cast the RequestManager that Glide returns to CachedRequestManager. Those
 * casts succeed only when Glide is set up to produce CachedRequestManager instances; otherwise
 * each throws ClassCastException. The private constructor stops the class from being instantiated,
 * so it is used only through its static methods.
 */
package com.unity3d.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static entry points that delegate to {@link com.bumptech.glide.Glide} and return
 * {@link CachedRequestManager} instances for contexts, activities, fragments and views.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // The @Nullable return means callers must check for null before using the directory.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void registerGlide(com.bumptech.glide.Glide glide) {
        // The SuppressLint entry silences lint's warning about calling Glide's test-only API
        // outside test code; this installs an already built Glide instance.
        com.bumptech.glide.Glide.init(glide);
    }

    public static @NonNull
    CachedRequestManager withContext(@NonNull Context context) {
        // The cast assumes the manager Glide returns for this context was created as a
        // CachedRequestManager.
        return (CachedRequestManager) com.bumptech.glide.Glide.with(context);
        }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // Unlike registerGlide, this hands Glide a context and a GlideBuilder and leaves
        // construction of the instance to Glide.
        com.bumptech.glide.Glide.init(context, builder);
    }

    @NonNull
    public static com.bumptech.glide.Glide get(@NonNull Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static CachedRequestManager withActivity(@NonNull Activity activity) {
        return (CachedRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearMemory() {
        com.bumptech.glide.Glide.lk();
    }

    @NonNull
    public static CachedRequestManager withView(@NonNull View view) {
        return (CachedRequestManager) com.bumptech.glide.Glide.with(view);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

    @Nullable
    public static File getNamedCacheDir(@NonNull Context context, @NonNull String name) {
        // name selects a subdirectory inside Glide's cache directory; as with getPhotoCacheDir,
        // the result may be null.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, name);
    }

    @NonNull
    public static CachedRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
        // withFragmentActivity and withSupportFragment take the androidx types, while the
        // deprecated withActivity and withFragment take the framework Activity and Fragment; all
        // four reach different Glide.with overloads.
        return (CachedRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static CachedRequestManager withFragment(@NonNull Fragment fragment) {
        return (CachedRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static CachedRequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (CachedRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

}
