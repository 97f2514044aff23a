/*
 * Extends Glide's RequestManager so that request chains are typed as ImageRequestBuilder.
 * as(Class) builds an ImageRequestBuilder directly. The as*, download and load overrides call the
 * base versions, which are expected to build through that override, then cast the result. The
 * default-option and listener methods call the base method and return this, so chained calls keep
 * the CachedRequestManager type. setRequestOptions makes sure stored options are
 * RequestOptionsWrapper instances, and ImageLoader obtains managers of this class by casting what
 * Glide returns.
 */
package com.unity3d.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class CachedRequestManager extends RequestManager {


    /**
     * Takes the same four collaborators as the base RequestManager and passes them on unchanged;
     * this class keeps no state of its own.
     */
    public CachedRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Synchronized on this instance, so it cannot interleave with setDefaultRequestOptions on the
     * same manager; returning this instead of the base result keeps the chain typed as
     * CachedRequestManager.
     */
    @NonNull
    @Override
    public synchronized CachedRequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        super.applyDefaultRequestOptions(options);
        return this;
    }

    @NonNull
    @Override
    public synchronized CachedRequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        super.setDefaultRequestOptions(options);
        return this;
    }

    // Options that are not already RequestOptionsWrapper instances get wrapped before being stored.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // An options object that is already a RequestOptionsWrapper goes to the base class as is,
        // so calling this again with stored options does not wrap them a second time.
        if (toSet instanceof RequestOptionsWrapper) {
            super.setRequestOptions(toSet);
        } else {
            // A new wrapper is made on every call. The incoming options are passed to its a
            // method, and the object that call returns is what the base class stores.
            super.setRequestOptions(new RequestOptionsWrapper().a(toSet));
        }
    }

    @NonNull
    @Override
    public CachedRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        super.addDefaultRequestListener(listener);
        return this;
    }

    @Override
    public @CheckResult
    @NonNull
    <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder starts here: the protected glide and context fields from the base
        // class are passed along, with this manager as the builder's request manager.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast relies on the base asBitmap building its builder through the as(Class) override
        // above; a builder of any other class would make the cast throw ClassCastException. The
        // remaining as*, download and load overrides follow the same pattern.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<File> download(@Nullable Object model) {
        // model may be null, and the builder is File-typed whatever kind of model is given.
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // Integer rather than int lets a null id through to the base method; the resource
        // annotations let lint accept either a drawable or a raw resource ID.
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        // The overloads are picked by the argument's static type at compile time, so a String held
        // in an Object variable comes here rather than to load(String).
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public @Deprecated
    @CheckResult ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }


}
