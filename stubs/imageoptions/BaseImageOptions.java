// Stand-in for Glide's base request options under the names the options wrapper uses: each setter records its
// option in the shared map of Ea.a_2.
package imageoptions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.k_2;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.n_2;

import downsampling.DownsamplingStrategy;
import imagekeys.OptionKey;

public abstract class BaseImageOptions<T extends BaseImageOptions<T>> extends Ea.a_2<T> {

    public T applyOptions(BaseImageOptions<?> other) {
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

    public T setStrategy(n_2 strategy) {
        return put("diskCacheStrategy", strategy);
    }

    public T setDownsampling(DownsamplingStrategy strategy) {
        return put("downsample", strategy);
    }

    public T setOptionKey(OptionKey key) {
        return signature(key);
    }

    public T setSignature(k_2 signature) {
        return signature(signature);
    }

    public T setCompressFormat(Bitmap.CompressFormat format) {
        return encodeFormat(format);
    }

    public T setDecodeFormat(b_2 format) {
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
