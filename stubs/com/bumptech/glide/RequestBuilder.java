// Stand-in for Glide's RequestBuilder: an image request; into(ImageView) loads a local image (a File, a path or
// file/content/android.resource Uri, bytes, a Bitmap, a Drawable or a drawable id) at once with BitmapFactory, scales
// and transforms it as the options say, and shows it, or the error/fallback/placeholder drawable when it fails.
// Nothing is fetched from the network.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> implements Cloneable {

    /** The options of a download-only request. */
    protected static final RequestOptions DOWNLOAD_ONLY_OPTIONS = new RequestOptions().a(DiskCacheStrategy.DATA).priority(Priority.LOW).lock();

    private final Glide glide;
    private final RequestManager requestManager;
    private final Class<TranscodeType> transcodeClass;
    private final Context context;
    private List<RequestListener<? super TranscodeType>> listeners = new ArrayList<>();
    private Object model;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        listeners.addAll(requestManager.defaultListeners);
        a(requestManager.requestOptions);
    }

    protected RequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        this(other.glide, other.requestManager, transcodeClass, other.context);
        model = other.model;
        a(other);
    }

    /** A download-only request of this request's model. */
    protected RequestBuilder<File> getDownloadOnlyRequest() {
        return new RequestBuilder<>(File.class, this).a(DOWNLOAD_ONLY_OPTIONS);
    }

    /** Makes the listener the only one. */
    public RequestBuilder<TranscodeType> c(RequestListener<TranscodeType> listener) {
        listeners.clear();
        return d(listener);
    }

    /** Adds a listener. */
    public RequestBuilder<TranscodeType> d(RequestListener<TranscodeType> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... requests) {
        return thumbnail(Arrays.asList(requests));
    }

    public RequestBuilder<TranscodeType> thumbnail(List<RequestBuilder<TranscodeType>> requests) {
        // Thumbnails are only recorded: into loads the main model alone, while Glide starts the
        // thumbnail loads alongside it.
        return put("thumbnails", requests);
    }

    public RequestBuilder<TranscodeType> a(RequestBuilder<TranscodeType> thumbnailRequest) {
        return put("thumbnails", Arrays.asList(thumbnailRequest));
    }

    /**
     * The error request and the error model are only recorded: into never loads them and falls
     * back to the error drawable alone, while Glide loads the error request when the main load
     * fails.
     */
    public RequestBuilder<TranscodeType> b(RequestBuilder<TranscodeType> errorRequest) {
        return put("errorRequest", errorRequest);
    }

    public RequestBuilder<TranscodeType> error(Object model) {
        return put("errorModel", model);
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return put("transition", transitionOptions);
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> copy = super.clone();
        copy.listeners = new ArrayList<>(listeners);
        return copy;
    }

    private RequestBuilder<TranscodeType> loadModel(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return loadModel(bitmap);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return loadModel(resourceId);
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        return loadModel(model);
    }

    public RequestBuilder<TranscodeType> load(URL url) {
        return loadModel(url);
    }

    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        return loadModel(drawable);
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return loadModel(string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return loadModel(uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return loadModel(file);
    }

    public RequestBuilder<TranscodeType> load(byte[] model) {
        return loadModel(model);
    }

    /** Loads the model and shows it in the view. */
    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        Context ctx = view.getContext();
        Drawable placeholder = drawable(ctx, PLACEHOLDER);
        view.setImageDrawable(placeholder);
        if (option(SCALE) != null) {
            view.setScaleType((ImageView.ScaleType) option(SCALE));
        }
        Object resource;
        try {
            resource = decode(ctx);
        } catch (IOException | RuntimeException e) {
            for (RequestListener<? super TranscodeType> listener : listeners) {
                if (listener.onLoadFailed(e, model)) {
                    return;
                }
            }
            Drawable shown = model == null ? drawable(ctx, FALLBACK) : null;
            if (shown == null) {
                shown = drawable(ctx, ERROR);
            }
            view.setImageDrawable(shown != null ? shown : placeholder);
            return;
        }
        for (RequestListener<? super TranscodeType> listener : listeners) {
            if (listener.onResourceReady((TranscodeType) resource, model)) {
                return;
            }
        }
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else {
            view.setImageDrawable((Drawable) resource);
        }
    }

    private Drawable drawable(Context ctx, String key) {
        Object value = option(key);
        return value instanceof Integer ? ctx.getDrawable((Integer) value) : (Drawable) value;
    }

    @SuppressWarnings("unchecked")
    private Object decode(Context ctx) throws IOException {
        if (model == null) {
            throw new FileNotFoundException("No model to load");
        }
        if (model instanceof Drawable) {
            return model;
        }
        if (model instanceof Integer) {
            return ctx.getDrawable((Integer) model);
        }
        Bitmap bitmap;
        if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model instanceof byte[]) {
            bitmap = BitmapFactory.decodeByteArray((byte[]) model, 0, ((byte[]) model).length);
        } else {
            try (InputStream in = open(ctx, model)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + model);
        }
        int[] size = (int[]) option(SIZE);
        if (size != null && size[0] > 0 && size[1] > 0) {
            // The bitmap is stretched to exactly the stored width and height, whatever its aspect
            // ratio. Glide's downsampler keeps the aspect ratio, and only a transformation crops
            // or fits the image.
            bitmap = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
        }
        List<Transformation<Bitmap>> transformations = (List<Transformation<Bitmap>>) option(TRANSFORMATIONS + Bitmap.class.getName());
        if (transformations != null) {
            for (Transformation<Bitmap> transformation : transformations) {
                bitmap = transformation.transform(bitmap);
            }
        }
        // Only a Bitmap request gets a Bitmap. Any other class, File and GifDrawable included,
        // gets a BitmapDrawable, whereas Glide gives the downloaded file or an animated
        // GifDrawable.
        return Bitmap.class.equals(transcodeClass) ? bitmap : new BitmapDrawable(ctx.getResources(), bitmap);
    }

    private static InputStream open(Context ctx, Object model) throws IOException {
        if (model instanceof File) {
            return new FileInputStream((File) model);
        }
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(model.toString());
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = ctx.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Nothing at " + uri);
        }
        return in;
    }
}
