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


    public CachedRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public synchronized CachedRequestManager a(@NonNull RequestOptions options) {
        super.a(options);
        return this;
    }

    @NonNull
    @Override
    public synchronized CachedRequestManager b(@NonNull RequestOptions options) {
        super.b(options);
        return this;
    }

    // Options that are not already RequestOptionsWrapper instances get wrapped before being stored.
    @Override
    protected void c(@NonNull RequestOptions toSet) {
        if (toSet instanceof RequestOptionsWrapper) {
            super.c(toSet);
        } else {
            super.c(new RequestOptionsWrapper().a(toSet));
        }
    }

    @NonNull
    @Override
    public CachedRequestManager b(RequestListener<Object> listener) {
        super.b(listener);
        return this;
    }

    @Override
    public @CheckResult
    @NonNull
    <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(Qq, this, resourceClass, context);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Bitmap> rk() {
        return (ImageRequestBuilder<Bitmap>) super.rk();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> sk() {
        return (ImageRequestBuilder<Drawable>) super.sk();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<File> tk() {
        return (ImageRequestBuilder<File>) super.tk();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<GifDrawable> uk() {
        return (ImageRequestBuilder<GifDrawable>) super.uk();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<File> vk() {
        return (ImageRequestBuilder<File>) super.vk();
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<File> U(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.U(model);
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
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public @CheckResult
    @NonNull
    ImageRequestBuilder<Drawable> load(@Nullable Object model) {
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
