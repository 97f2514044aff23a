/*
 * Subclasses RequestOptions so that option chains keep this subclass type. Each instance override
 * forwards to the superclass and casts the result back. Each static of* factory builds a fresh
 * instance and applies exactly one setting through one of those overrides. Each *Default factory
 * instead builds one instance on first use, applies lockOptions, caches it in a static field and
 * hands the same object to every later caller. The casts succeed only while the superclass methods
 * return an object of this runtime class. Callers keep using the returned object rather than the
 * receiver.
 */
package com.unity3d.sdk.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final, so the casts cannot meet a further subclass. Cloneable is declared so that clone can
 * return this type.
 */
public final class RequestOptionsWrapper extends RequestOptions implements Cloneable {

    /**
     * Each cached field stays null until its *Default method first runs. After that, every caller
     * of that method shares one object for the rest of the process.
     */
    private static RequestOptionsWrapper centerCropOptions;
    private static RequestOptionsWrapper centerInsideOptions;
    private static RequestOptionsWrapper noAnimationOptions;
    private static RequestOptionsWrapper noTransformOptions;
    private static RequestOptionsWrapper noCacheOptions;
    private static RequestOptionsWrapper noMemoryOptions;

    /**
     * The range annotation is only checked by lint. A negative frame still reaches setFrame
     * unchanged at run time.
     */
    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofFrame(@IntRange(from = 0) long frame) {
        // A new instance on every call means settings applied later by one caller never reach
        // another caller.
        return new RequestOptionsWrapper().setFrame(frame);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofSize(int width, int height) {
        return new RequestOptionsWrapper().setSize(width, height);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofThumbnail(@FloatRange(from = 0, to = 1) float thumbnail) {
        return new RequestOptionsWrapper().setFraction(thumbnail);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofFlag(boolean flag) {
        // The flag goes to setOnlyRetrieveFromCache unchanged, so ofFlag(false) still yields a new
        // instance.
        return new RequestOptionsWrapper().setOnlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofDownsampling(@NonNull DownsampleStrategy strategy) {
        return new RequestOptionsWrapper().setDownsampling(strategy);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        return new RequestOptionsWrapper().setBitmapTransformation(transformation);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofQuality(@IntRange(from = 0, to = 100) int value) {
        // The range 0 to 100 is enforced only by lint, so 150 would pass straight through to
        // setQuality.
        return new RequestOptionsWrapper().setQuality(value);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofErrorRes(@DrawableRes int errorId) {
        // The int argument selects the error(int) overload below, not the Drawable one.
        return new RequestOptionsWrapper().error(errorId);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofTimeoutMs(int timeoutMs) {
        return new RequestOptionsWrapper().setTimeoutMs(timeoutMs);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofErrorDrawable(@Nullable Drawable drawable) {
        // A null drawable is allowed here and is passed on to error(Drawable) as given.
        return new RequestOptionsWrapper().error(drawable);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofPlaceholderRes(@DrawableRes int res) {
        return new RequestOptionsWrapper().placeholder(res);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofPlaceholderDrawable(@Nullable Drawable drawable) {
        return new RequestOptionsWrapper().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofOverrideRadius(@IntRange(from = 0) int overrideRadius) {
        // The lower bound of 0 is a lint hint only.
        return new RequestOptionsWrapper().setOverrideRadius(overrideRadius);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper centerCropDefault() {
        // Lazy creation. The first call builds, locks and stores the object, and later calls skip
        // the branch and return that same object. The value stored is the one returned by
        // lockOptions.
        if (centerCropOptions == null) {
            centerCropOptions = new RequestOptionsWrapper().centerCrop().lockOptions();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper centerInsideDefault() {
        // Same lazy pattern as centerCropDefault, but with centerInside applied before locking.
        if (centerInsideOptions == null) {
            centerInsideOptions = new RequestOptionsWrapper().centerInside().lockOptions();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper noAnimationDefault() {
        // Built once with dontAnimate and then locked. The result is shared by all callers.
        if (noAnimationOptions == null) {
            noAnimationOptions = new RequestOptionsWrapper().dontAnimate().lockOptions();
        }
        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper noTransformDefault() {
        // Built once with dontTransform and then locked. The result is shared by all callers.
        if (noTransformOptions == null) {
            noTransformOptions = new RequestOptionsWrapper().dontTransform().lockOptions();
        }
        return noTransformOptions;
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper noCacheDefault() {
        // Built once with dontCache and then locked. The result is shared by all callers.
        if (noCacheOptions == null) {
            noCacheOptions = new RequestOptionsWrapper().dontCache().lockOptions();
        }
        return noCacheOptions;
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper noMemoryDefault() {
        // Built once with dontMemoryCache and then locked. The result is shared by all callers.
        if (noMemoryOptions == null) {
            noMemoryOptions = new RequestOptionsWrapper().dontMemoryCache().lockOptions();
        }
        return noMemoryOptions;
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofResourceClass(@NonNull Class<?> clazz) {
        return new RequestOptionsWrapper().setResourceClass(clazz);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofOption(@NonNull Key key) {
        // The Key goes to setOptionKey. ofKey passes a Key to setSignature instead, so the two
        // factories are not interchangeable.
        return new RequestOptionsWrapper().setOptionKey(key);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofStrategy(@NonNull DiskCacheStrategy strategy) {
        // Only this factory and setStrategy carry a DiskCacheStrategy.
        return new RequestOptionsWrapper().setStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setResourceClass(@NonNull Class<?> resourceClass) {
        // The superclass declares a wider return type. The cast restores this type, and it throws
        // ClassCastException if the superclass ever returns an object of another class.
        return (RequestOptionsWrapper) super.setResourceClass(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setSize(int width, int height) {
        return (RequestOptionsWrapper) super.setSize(width, height);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new RequestOptionsWrapper().setCompressFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setFrame(@IntRange(from = 0) long frame) {
        return (RequestOptionsWrapper) super.setFrame(frame);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setFraction(@FloatRange(from = 0, to = 1) float thumbnail) {
        return (RequestOptionsWrapper) super.setFraction(thumbnail);
    }

    @NonNull
    @Override
    public RequestOptionsWrapper lockOptions() {
        // It has no @CheckResult, so lint does not flag callers that ignore the result. The
        // *Default factories still store the returned value.
        return (RequestOptionsWrapper) super.lockOptions();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper dontAnimate() {
        return (RequestOptionsWrapper) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofDecodeFormat(@NonNull DecodeFormat format) {
        return new RequestOptionsWrapper().setDecodeFormat(format);
    }

    /**
     * It takes no argument and follows the same cast pattern as the other overrides.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper noFrame() {
        return (RequestOptionsWrapper) super.noFrame();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper dontCache() {
        return (RequestOptionsWrapper) super.dontCache();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper dontMemoryCache() {
        return (RequestOptionsWrapper) super.dontMemoryCache();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper dontTransform() {
        return (RequestOptionsWrapper) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setAllowHardware(boolean flag) {
        // The boolean is passed through as given. No factory wraps this setting.
        return (RequestOptionsWrapper) super.setAllowHardware(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setOnlyRetrieveFromCache(boolean flag) {
        return (RequestOptionsWrapper) super.setOnlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setUseAnimationPool(boolean flag) {
        return (RequestOptionsWrapper) super.setUseAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setSkipMemoryCache(boolean flag) {
        return (RequestOptionsWrapper) super.setSkipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setQuality(@IntRange(from = 0, to = 100) int value) {
        return (RequestOptionsWrapper) super.setQuality(value);
    }

    /**
     * Despite the name, this takes a drawable resource id and forwards it unchanged.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setTimeoutRes(@DrawableRes int res) {
        return (RequestOptionsWrapper) super.setTimeoutRes(res);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setTimeoutMs(int timeoutMs) {
        // No bound is declared, so zero or negative values reach the superclass as given.
        return (RequestOptionsWrapper) super.setTimeoutMs(timeoutMs);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper centerCrop() {
        return (RequestOptionsWrapper) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper centerInside() {
        return (RequestOptionsWrapper) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setOverrideRadius(@IntRange(from = 0) int overrideRadius) {
        return (RequestOptionsWrapper) super.setOverrideRadius(overrideRadius);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper fitCenterOption() {
        // It has no static factory, so callers start from a new instance or one of the others.
        return (RequestOptionsWrapper) super.fitCenterOption();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper circleCropOption() {
        return (RequestOptionsWrapper) super.circleCropOption();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper noSkipOption() {
        return (RequestOptionsWrapper) super.noSkipOption();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper skipOption() {
        return (RequestOptionsWrapper) super.skipOption();
    }

    @NonNull
    @Override
    public RequestOptionsWrapper lock() {
        // The result of super.lock is ignored and this object is returned directly, unlike the
        // cast used by the other overrides.
        super.lock();
        return this;
    }

    @CheckResult
    @Override
    public RequestOptionsWrapper clone() {
        // The covariant return type saves callers a cast. The cast holds only if the superclass
        // clone keeps this runtime class.
        return (RequestOptionsWrapper) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper error(@Nullable Drawable drawable) {
        // A null drawable is accepted and forwarded.
        return (RequestOptionsWrapper) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setFallbackDrawable(@Nullable Drawable drawable) {
        // A nullable drawable is forwarded as given.
        return (RequestOptionsWrapper) super.setFallbackDrawable(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper placeholder(@Nullable Drawable drawable) {
        return (RequestOptionsWrapper) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static <T> RequestOptionsWrapper ofOptionValue(@NonNull Option<T> key, @NonNull T value) {
        // The type parameter ties the option to its value at compile time, so
        // ofOptionValue(intOption, "x") does not compile.
        return new RequestOptionsWrapper().setOptionValue(key, value);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper error(@DrawableRes int resId) {
        // Chosen over error(Drawable) whenever the argument is an int.
        return (RequestOptionsWrapper) super.error(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setStrategy(@NonNull DiskCacheStrategy strategy) {
        return (RequestOptionsWrapper) super.setStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper placeholder(@DrawableRes int resId) {
        return (RequestOptionsWrapper) super.placeholder(resId);
    }

    @CheckResult
    @NonNull
    public static RequestOptionsWrapper ofKey(@NonNull Key signature) {
        return new RequestOptionsWrapper().setSignature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper applyOptions(@NonNull BaseRequestOptions<?> other) {
        // Takes options of any subclass. The result is cast back to this type.
        return (RequestOptionsWrapper) super.applyOptions(other);
    }

    @Deprecated
    @CheckResult
    @SafeVarargs
    @NonNull
    @Override
    public final RequestOptionsWrapper setBitmapTransformations(@NonNull Transformation<Bitmap>... transformations) {
        return (RequestOptionsWrapper) super.setBitmapTransformations(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setDownsampling(@NonNull DownsampleStrategy strategy) {
        return (RequestOptionsWrapper) super.setDownsampling(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (RequestOptionsWrapper) super.setBitmapTransformation(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setOptionKey(@NonNull Key key) {
        return (RequestOptionsWrapper) super.setOptionKey(key);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> RequestOptionsWrapper setResourceTransformation(@NonNull Class<Y> resourceInternalClass, @NonNull Transformation<Y> transformation) {
        // Y makes the class and the transformation agree on one resource type at compile time.
        return (RequestOptionsWrapper) super.setResourceTransformation(resourceInternalClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return (RequestOptionsWrapper) super.setCompressFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setDecodeFormat(@NonNull DecodeFormat format) {
        return (RequestOptionsWrapper) super.setDecodeFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setSignature(@NonNull Key signature) {
        return (RequestOptionsWrapper) super.setSignature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> RequestOptionsWrapper setOptionValue(@NonNull Option<Y> key, @NonNull Y value) {
        return (RequestOptionsWrapper) super.setOptionValue(key, value);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setTheme(@Nullable Resources.Theme theme) {
        // A null theme is allowed and forwarded.
        return (RequestOptionsWrapper) super.setTheme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsWrapper setTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (RequestOptionsWrapper) super.setTransformation(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> RequestOptionsWrapper setTypedTransformation(@NonNull Class<Y> resourceInternalClass, @NonNull Transformation<Y> transformation) {
        // Same generic pairing as setResourceTransformation, forwarded to setTypedTransformation.
        return (RequestOptionsWrapper) super.setTypedTransformation(resourceInternalClass, transformation);
    }

    @CheckResult
    @SafeVarargs
    @NonNull
    @Override
    public final RequestOptionsWrapper setTransformations(@NonNull Transformation<Bitmap>... transformations) {
        // Final for the same @SafeVarargs rule as setBitmapTransformations, but not deprecated.
        return (RequestOptionsWrapper) super.setTransformations(transformations);
    }
}
