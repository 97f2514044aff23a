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

    protected final Glide Qq;
    protected final Context context;
    final List<RequestListener<Object>> defaultListeners = new ArrayList<>();
    RequestOptions requestOptions;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.Qq = glide;
        this.context = context;
        c(new RequestOptions());
    }

    /** Applies the options over the default options of the requests to come. */
    public RequestManager a(RequestOptions options) {
        c(requestOptions.clone().a(options));
        return this;
    }

    /** Makes the options the default options of the requests to come. */
    public RequestManager b(RequestOptions options) {
        c(options);
        return this;
    }

    protected void c(RequestOptions toSet) {
        requestOptions = toSet.clone();
    }

    /** Adds a listener to the requests to come. */
    public RequestManager b(RequestListener<Object> listener) {
        defaultListeners.add(listener);
        return this;
    }

    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(Qq, this, resourceClass, context);
    }

    /** A request for a Bitmap. */
    public RequestBuilder<Bitmap> rk() {
        return as(Bitmap.class);
    }

    /** A request for a Drawable. */
    public RequestBuilder<Drawable> sk() {
        return as(Drawable.class);
    }

    /** A request for a File. */
    public RequestBuilder<File> tk() {
        return as(File.class);
    }

    /** A request for a GIF. */
    public RequestBuilder<GifDrawable> uk() {
        return as(GifDrawable.class);
    }

    /** A download-only request. */
    public RequestBuilder<File> vk() {
        return as(File.class).a(RequestBuilder.Xr);
    }

    /** A download-only request of the model. */
    public RequestBuilder<File> U(Object model) {
        return vk().load(model);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return sk().load(bitmap);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return sk().load(resourceId);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return sk().load(model);
    }

    public RequestBuilder<Drawable> load(URL url) {
        return sk().load(url);
    }

    public RequestBuilder<Drawable> load(Drawable drawable) {
        return sk().load(drawable);
    }

    public RequestBuilder<Drawable> load(String string) {
        return sk().load(string);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return sk().load(uri);
    }

    public RequestBuilder<Drawable> load(File file) {
        return sk().load(file);
    }

    public RequestBuilder<Drawable> load(byte[] model) {
        return sk().load(model);
    }
}
