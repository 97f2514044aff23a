/*
 * Typed request builder that re-declares the fluent methods of Glide's RequestBuilder with
 * ImageRequestBuilder return types, so a chain started from CachedRequestManager keeps this type.
 * Each overriding method except lock and getDownloadOnlyRequest calls the base method and casts
 * the result. CachedRequestManager.as creates instances through the four-argument constructor, and
 * getDownloadOnlyRequest creates a File-typed copy through the copy constructor. The casts hold
 * only while the base methods return this builder or a builder of the same class; anything else
 * throws ClassCastException.
 */
package com.unity3d.sdk.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    protected @CheckResult @NonNull ImageRequestBuilder<File> getDownloadOnlyRequest() {
        // Builds a separate File-typed builder seeded from this one through the copy constructor.
        // It then hands RequestBuilder.DOWNLOAD_ONLY_OPTIONS to this class's a(BaseRequestOptions)
        // override, so the result is still an ImageRequestBuilder.
        return new ImageRequestBuilder<>(File.class, this).a(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * @param transcodeClass To transcode, pass in a
     *                       {@link Class} for the desired resource type like for example {@link
     *                       android.graphics.Bitmap} or {@link
     *                       android.graphics.drawable.Drawable}.
     * @param other          The RequestBuilder to build from.
     */
    ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        // Package-private, so only code in this package, such as getDownloadOnlyRequest, can copy
        // a builder into one of another transcode type.
        super(transcodeClass, other);
    }

    ImageRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // Used by CachedRequestManager.as. transcodeClass fixes the type the finished request
        // yields; for example, Bitmap.class for a builder reached through asBitmap.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> frame(@IntRange(from = 0L) long timeout) {
        // The @IntRange lower bound of zero is a lint hint only: a negative timeout reaches the
        // base method unchanged, so any run-time range check is left to the base method.
        return (ImageRequestBuilder<TranscodeType>) super.frame(timeout);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> C(@FloatRange(from = 0.0D, to = 1.0D) float thumbSizeMultiplier) {
        // The 0.0 to 1.0 bound on thumbSizeMultiplier is likewise checked only by lint, not here.
        return (ImageRequestBuilder<TranscodeType>) super.C(thumbSizeMultiplier);
    }

    @Override
    public @Deprecated @CheckResult @NonNull ImageRequestBuilder<TranscodeType> D(float sizeMultiplier) {
        // Unlike C, sizeMultiplier carries no range annotation, so lint applies no bound to it.
        return (ImageRequestBuilder<TranscodeType>) super.D(sizeMultiplier);
    }

    @Override
    public @NonNull ImageRequestBuilder<TranscodeType> Jl() {
        // Jl through Ol, and jm through mm below, take no arguments and only forward to the base
        // method, narrowing the returned type.
        return (ImageRequestBuilder<TranscodeType>) super.Jl();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> Kl() {
        return (ImageRequestBuilder<TranscodeType>) super.Kl();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> Ll() {
        return (ImageRequestBuilder<TranscodeType>) super.Ll();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> Ml() {
        return (ImageRequestBuilder<TranscodeType>) super.Ml();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> Nl() {
        return (ImageRequestBuilder<TranscodeType>) super.Nl();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> Ol() {
        return (ImageRequestBuilder<TranscodeType>) super.Ol();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> P(boolean skip) {
        // P, Q, R and S each pass a single boolean to the base method unchanged and narrow the
        // returned type.
        return (ImageRequestBuilder<TranscodeType>) super.P(skip);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> Q(boolean retry) {
        return (ImageRequestBuilder<TranscodeType>) super.Q(retry);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> R(boolean useUnlimitedSourceGeneratorsPool) {
        return (ImageRequestBuilder<TranscodeType>) super.R(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> S(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.S(useAnimationPool);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> ab(@IntRange(from = 0L, to = 100L) int retry) {
        // retry is marked 0 to 100 for lint only; values outside that range are not clamped here.
        return (ImageRequestBuilder<TranscodeType>) super.ab(retry);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> bb(@DrawableRes int resourceId) {
        // @DrawableRes lets lint flag an int that is not a drawable resource ID; at run time any
        // int is passed on.
        return (ImageRequestBuilder<TranscodeType>) super.bb(resourceId);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> c(@Nullable RequestListener<TranscodeType> requestListener) {
        // c and d both accept a null listener, as their @Nullable parameters allow. The listener
        // is typed on TranscodeType, so it sees results of this builder's type.
        return (ImageRequestBuilder<TranscodeType>) super.c(requestListener);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> cb(int priority) {
        // priority here is a plain int, separate from the priority(Priority) overload further
        // down.
        return (ImageRequestBuilder<TranscodeType>) super.cb(priority);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> centerCrop() {
        // Re-declared only so the chain keeps this class's return type instead of falling back to
        // the base builder type; the same holds for centerInside.
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> d(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.d(requestListener);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> db(@IntRange(from = 0L) int thumbnailId) {
        // thumbnailId has a lint lower bound of zero and no upper bound.
        return (ImageRequestBuilder<TranscodeType>) super.db(thumbnailId);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> jm() {
        return (ImageRequestBuilder<TranscodeType>) super.jm();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> km() {
        return (ImageRequestBuilder<TranscodeType>) super.km();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> lm() {
        return (ImageRequestBuilder<TranscodeType>) super.lm();
    }

    @Override
    public @NonNull ImageRequestBuilder<TranscodeType> lock() {
        // Calls the base lock for its side effect, then returns this directly instead of casting
        // the base result, so the caller always gets back the instance it called on.
        super.lock();
        return this;
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> mm() {
        return (ImageRequestBuilder<TranscodeType>) super.mm();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> signature) {
        // The wildcard Class<?> accepts any class object, while the builder's own TranscodeType
        // stays as it was.
        return (ImageRequestBuilder<TranscodeType>) super.decode(signature);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // width and height carry no range annotations here, so any int pair reaches the base
        // method.
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // @NonNull marks that a null key is not expected, though nothing in this override checks
        // it.
        return (ImageRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Every load overload here accepts a null model and keeps TranscodeType. A builder created
        // through asBitmap therefore still yields Bitmaps, whichever source type is loaded.
        return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // Integer rather than int lets null through, and the two resource annotations let lint
        // accept either resource kind.
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // A null drawable is allowed here, as the @Nullable parameter shows.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    @Override
    public final @CheckResult @NonNull ImageRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requests) {
        // Java allows @SafeVarargs only on constructors and on static, private or final methods,
        // which is why this override is final and subclasses cannot override it.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> requests) {
        // The List form takes the same kind of requests as the varargs form, without generic-array
        // warnings at call sites.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    public @CheckResult ImageRequestBuilder<TranscodeType> clone() {
        // The cast assumes the base clone returns an object of this runtime class. Callers should
        // continue from the copy, since changes to it are meant to be separate from this builder.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        // The Drawable, int and Object forms of error are separate overloads, picked at compile
        // time by the argument's static type.
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> g(@Nullable Drawable drawable) {
        // g takes a nullable Drawable and forwards it unchanged.
        return (ImageRequestBuilder<TranscodeType>) super.g(drawable);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // The int form takes a drawable resource ID, while the overload above takes a Drawable
        // object.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public @Deprecated @CheckResult ImageRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (ImageRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public @Deprecated @CheckResult @NonNull ImageRequestBuilder<TranscodeType> b(@NonNull Transformation<Bitmap>... transformations) {
        // Because this generic varargs method has no @SafeVarargs, callers get an unchecked
        // generic array creation warning; the same applies to the varargs a overload further down.
        return (ImageRequestBuilder<TranscodeType>) super.b(transformations);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> error(Object object) {
        // object carries no nullability annotation, so lint gives no guidance on passing null
        // here.
        return (ImageRequestBuilder<TranscodeType>) super.error(object);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> b(@NonNull Transformation<Bitmap> transformation) {
        // The single-transformation b takes a Transformation<Bitmap> and forwards it unchanged.
        return (ImageRequestBuilder<TranscodeType>) super.b(transformation);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> b(@Nullable RequestBuilder<TranscodeType> thumbRequest) {
        // This b overload takes a request builder of the same TranscodeType; null is allowed.
        return (ImageRequestBuilder<TranscodeType>) super.b(thumbRequest);
    }

    @Override
    public @CheckResult @NonNull <Y> ImageRequestBuilder<TranscodeType> b(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // The type parameter Y ties the transformation to resourceClass, so a mismatched pair
        // fails to compile.
        return (ImageRequestBuilder<TranscodeType>) super.b(resourceClass, transformation);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (ImageRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> a(@NonNull DiskCacheStrategy strategy) {
        // The a and b overloads are chosen by the argument's static type at compile time; for
        // example, passing a DownsampleStrategy selects the next overload, not this one.
        return (ImageRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> a(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        // compressFormat is one of Android's Bitmap.CompressFormat values and is passed on
        // unchanged.
        return (ImageRequestBuilder<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> format(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (ImageRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        // This takes Glide's Priority type, distinct from the int taken by cb above.
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public @CheckResult @NonNull <Y> ImageRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Y binds value to the option's type, so a value of the wrong type fails at compile time
        // rather than at run time.
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // A null theme is allowed here, as the @Nullable parameter shows.
        return (ImageRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The ? super TranscodeType bound lets transition options written for a supertype of
        // TranscodeType be reused on this builder.
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
        // getDownloadOnlyRequest applies DOWNLOAD_ONLY_OPTIONS through this overload; the wildcard
        // accepts options of any BaseRequestOptions subtype.
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> a(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public @CheckResult @NonNull <Y> ImageRequestBuilder<TranscodeType> a(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceClass, transformation);
    }

    @Override
    public @CheckResult @NonNull ImageRequestBuilder<TranscodeType> a(@NonNull Transformation<Bitmap>... transformations) {
        // The varargs overload forwards the whole array to the base method unchanged.
        return (ImageRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @Override
    public @NonNull ImageRequestBuilder<TranscodeType> a(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Accepts a null builder, as the @Nullable parameter shows, and forwards it with the same
        // TranscodeType.
        return (ImageRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
    }
}
