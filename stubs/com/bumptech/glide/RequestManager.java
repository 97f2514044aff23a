// Stand-in for Glide's RequestManager: starts the image requests of one context, each with this manager's default
// options and listeners.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RequestManager {

    protected final Glide glide;
    protected final Context context;
    final List<RequestListener<Object>> defaultListeners = new ArrayList<>();
    RequestOptions requestOptions;

    /**
     * Lifecycle and tree node are ignored here; Glide's manager pauses, resumes and clears its
     * requests with the lifecycle.
     */
    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
        setRequestOptions(new RequestOptions());
    }

    /** Applies the options over the default options of the requests to come. */
    public RequestManager applyDefaultRequestOptions(RequestOptions options) {
        setRequestOptions(requestOptions.clone().a(options));
        return this;
    }

    /** Makes the options the default options of the requests to come. */
    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        setRequestOptions(options);
        return this;
    }

    protected void setRequestOptions(RequestOptions toSet) {
        requestOptions = toSet.clone();
    }

    /** Adds a listener to the requests to come. */
    public RequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        defaultListeners.add(listener);
        return this;
    }

    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    /** A request for a Bitmap. */
    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class);
    }

    /** A request for a Drawable. */
    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    /** A request for a File. */
    public RequestBuilder<File> asFile() {
        return as(File.class);
    }

    /** A request for a GIF. */
    public RequestBuilder<GifDrawable> asGif() {
        return as(GifDrawable.class);
    }

    /** A download-only request. */
    public RequestBuilder<File> downloadOnly() {
        return as(File.class).a(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /** A download-only request of the model. */
    public RequestBuilder<File> download(Object model) {
        return downloadOnly().load(model);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public RequestBuilder<Drawable> load(URL url) {
        return asDrawable().load(url);
    }

    public RequestBuilder<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder<Drawable> load(File file) {
        return asDrawable().load(file);
    }

    public RequestBuilder<Drawable> load(byte[] model) {
        return asDrawable().load(model);
    }
}
