// Stand-in for Glide's BaseRequestOptions: records each option of an image request in a map; RequestBuilder and the
// options classes share it, and RequestBuilder.into reads the options it can honour. Beside Glide's own setters it
// has those of the app's options wrapper (setSize, setFrame, ...), each recording the same option.
package com.bumptech.glide.request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {

    /** int[]{width, height} that the image is scaled to. */
    public static final String SIZE = "size";
    /** Drawable or drawable resource id shown while loading. */
    public static final String PLACEHOLDER = "placeholder";
    /** Drawable or drawable resource id shown when the load fails. */
    public static final String ERROR = "error";
    /** Drawable or drawable resource id shown when the model is null. */
    public static final String FALLBACK = "fallback";
    /** ImageView.ScaleType of the target view. */
    public static final String SCALE = "scale";
    /** Followed by a resource class name: the list of transformations applied to that resource. */
    public static final String TRANSFORMATIONS = "transformations:";

    private Map<String, Object> options = new HashMap<>();
    private boolean locked;
    private boolean autoClone;

    /** Records an option; a locked copy refuses, an auto-cloning one records it on a clone. */
    public T put(String key, Object value) {
        if (autoClone) {
            return clone().put(key, value);
        }
        if (locked) {
            throw new IllegalStateException("These options are locked; clone them to change them");
        }
        options.put(key, value);
        return self();
    }

    public Object option(String key) {
        return options.get(key);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Copies every option of the other over these. */
    public T a(BaseRequestOptions<?> other) {
        T result = self();
        for (Map.Entry<String, Object> e : other.options.entrySet()) {
            result = result.put(e.getKey(), e.getValue());
        }
        return result;
    }

    public T lock() {
        locked = true;
        return self();
    }

    /** Locks these options; a later change goes to a clone. */
    public T Jl() {
        lock();
        autoClone = true;
        return self();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T clone() {
        try {
            BaseRequestOptions<T> copy = (BaseRequestOptions<T>) super.clone();
            copy.options = new HashMap<>(options);
            copy.locked = false;
            copy.autoClone = false;
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected T transform(Class<?> resourceClass, Transformation<?>... transformations) {
        // Records the list, even an empty one, under this one resource class only; Glide's
        // transform also registers a bitmap transformation for its drawable classes, and does
        // nothing for an empty list.
        return put(TRANSFORMATIONS + resourceClass.getName(), Arrays.asList(transformations));
    }

    public T frame(long frame) {
        // Recorded under its own key; Glide sets the VideoDecoder.TARGET_FRAME option, so here
        // frame and set(VideoDecoder.TARGET_FRAME, ...) are kept apart.
        return put("frame", frame);
    }

    public T C(float sizeMultiplier) {
        return put("sizeMultiplier", sizeMultiplier);
    }

    public T D(float thumbnailMultiplier) {
        return put("thumbnailMultiplier", thumbnailMultiplier);
    }

    /** Circle crop: recorded; this stand-in draws no circle. */
    public T Kl() {
        return put("circleCrop", true);
    }

    public T Ll() {
        return put("disallowHardware", true);
    }

    public T Ml() {
        return put("dontAnimate", true);
    }

    /** No transformation and no scaling. */
    public T Nl() {
        // Only nulls the scale and the bitmap transformations; Glide's dontTransform clears the
        // transformations of every resource class and marks transformation as not allowed.
        return put(SCALE, null).put(TRANSFORMATIONS + Bitmap.class.getName(), null);
    }

    public T Ol() {
        return put(SCALE, ImageView.ScaleType.FIT_CENTER);
    }

    public T jm() {
        return centerCrop();
    }

    public T km() {
        return centerInside();
    }

    public T lm() {
        return Kl();
    }

    public T mm() {
        return Ol();
    }

    public T P(boolean skip) {
        return put("skipMemoryCache", skip);
    }

    public T Q(boolean onlyRetrieveFromCache) {
        return put("onlyRetrieveFromCache", onlyRetrieveFromCache);
    }

    public T R(boolean useUnlimitedSourceGeneratorsPool) {
        return put("useUnlimitedSourceGeneratorsPool", useUnlimitedSourceGeneratorsPool);
    }

    public T S(boolean useAnimationPool) {
        return put("useAnimationPool", useAnimationPool);
    }

    public T ab(int quality) {
        return put("quality", quality);
    }

    public T bb(int resourceId) {
        return put(FALLBACK, resourceId);
    }

    public T cb(int timeoutMs) {
        return put("timeout", timeoutMs);
    }

    public T db(int size) {
        return override(size, size);
    }

    public T centerCrop() {
        // Records only a scale type; Glide's centerCrop applies a CenterCrop transformation with
        // the CENTER_OUTSIDE downsample strategy.
        return put(SCALE, ImageView.ScaleType.CENTER_CROP);
    }

    public T centerInside() {
        // Likewise only a scale type; Glide applies a CenterInside transformation with the
        // CENTER_INSIDE downsample strategy.
        return put(SCALE, ImageView.ScaleType.CENTER_INSIDE);
    }

    public T decode(Class<?> resourceClass) {
        return put("resourceClass", resourceClass);
    }

    public T override(int width, int height) {
        return put(SIZE, new int[] {width, height});
    }

    public T signature(Key signature) {
        // A null signature is recorded here; Glide's signature rejects null.
        return put("signature", signature);
    }

    public T placeholder(Drawable drawable) {
        return put(PLACEHOLDER, drawable);
    }

    public T placeholder(int resourceId) {
        return put(PLACEHOLDER, resourceId);
    }

    public T error(Drawable drawable) {
        return put(ERROR, drawable);
    }

    public T error(int resourceId) {
        return put(ERROR, resourceId);
    }

    public T g(Drawable drawable) {
        return put(FALLBACK, drawable);
    }

    public T a(Transformation<Bitmap> transformation) {
        return transform(Bitmap.class, transformation);
    }

    public T a(Transformation<Bitmap>... transformations) {
        return transform(Bitmap.class, transformations);
    }

    public <Y> T a(Class<Y> resourceClass, Transformation<Y> transformation) {
        return transform(resourceClass, transformation);
    }

    public T b(Transformation<Bitmap> transformation) {
        return a(transformation);
    }

    public T b(Transformation<Bitmap>... transformations) {
        return a(transformations);
    }

    public <Y> T b(Class<Y> resourceClass, Transformation<Y> transformation) {
        return a(resourceClass, transformation);
    }

    public T a(DiskCacheStrategy strategy) {
        return put("diskCacheStrategy", strategy);
    }

    public T a(DownsampleStrategy strategy) {
        return put("downsample", strategy);
    }

    public T encodeFormat(Bitmap.CompressFormat format) {
        return put("encodeFormat", format);
    }

    public T format(DecodeFormat format) {
        return put("format", format);
    }

    public T priority(Priority priority) {
        return put("priority", priority);
    }

    public <Y> T set(Option<Y> option, Y value) {
        // Keyed by the option's key, with no null check; Glide rejects a null option or value.
        return put(option.getKey(), value);
    }

    public T theme(Resources.Theme theme) {
        return put("theme", theme);
    }

    public T applyOptions(BaseRequestOptions<?> other) {
        return a(other);
    }

    /** Locks these options; a later change goes to a clone. */
    public T lockOptions() {
        return Jl();
    }

    public T setResourceClass(Class<?> resourceClass) {
        return decode(resourceClass);
    }

    public T setSize(int width, int height) {
        return override(width, height);
    }

    public T setOverrideRadius(int size) {
        return override(size, size);
    }

    public T setFrame(long frame) {
        return frame(frame);
    }

    public T setFraction(float sizeMultiplier) {
        return C(sizeMultiplier);
    }

    public T dontAnimate() {
        return Ml();
    }

    public T dontTransform() {
        return Nl();
    }

    public T fitCenterOption() {
        return put(SCALE, ImageView.ScaleType.FIT_CENTER);
    }

    public T circleCropOption() {
        return Kl();
    }

    public T noFrame() {
        return put("noFrame", true);
    }

    public T dontCache() {
        return put("dontCache", true);
    }

    public T dontMemoryCache() {
        return P(true);
    }

    public T noSkipOption() {
        return put("skip", false);
    }

    public T skipOption() {
        return put("skip", true);
    }

    public T setAllowHardware(boolean allow) {
        return put("allowHardware", allow);
    }

    public T setOnlyRetrieveFromCache(boolean flag) {
        return Q(flag);
    }

    public T setUseAnimationPool(boolean flag) {
        return S(flag);
    }

    public T setSkipMemoryCache(boolean flag) {
        return P(flag);
    }

    public T setQuality(int quality) {
        return ab(quality);
    }

    public T setTimeoutRes(int resourceId) {
        return bb(resourceId);
    }

    public T setTimeoutMs(int timeoutMs) {
        return cb(timeoutMs);
    }

    public T setFallbackDrawable(Drawable drawable) {
        return g(drawable);
    }

    public T setStrategy(DiskCacheStrategy strategy) {
        return put("diskCacheStrategy", strategy);
    }

    public T setDownsampling(DownsampleStrategy strategy) {
        return put("downsample", strategy);
    }

    public T setOptionKey(Key key) {
        return signature(key);
    }

    public T setSignature(Key signature) {
        return signature(signature);
    }

    public T setCompressFormat(Bitmap.CompressFormat format) {
        return encodeFormat(format);
    }

    public T setDecodeFormat(DecodeFormat format) {
        return put("format", format);
    }

    public <Y> T setOptionValue(Option<Y> option, Y value) {
        return set(option, value);
    }

    public T setTheme(Resources.Theme theme) {
        return theme(theme);
    }

    public T setTransformation(Transformation<Bitmap> transformation) {
        return a(transformation);
    }

    public T setBitmapTransformation(Transformation<Bitmap> transformation) {
        return a(transformation);
    }

    public T setTransformations(Transformation<Bitmap>... transformations) {
        return a(transformations);
    }

    public T setBitmapTransformations(Transformation<Bitmap>... transformations) {
        return a(transformations);
    }

    public <Y> T setTypedTransformation(Class<Y> resourceClass, Transformation<Y> transformation) {
        return a(resourceClass, transformation);
    }

    public <Y> T setResourceTransformation(Class<Y> resourceClass, Transformation<Y> transformation) {
        return a(resourceClass, transformation);
    }
}
