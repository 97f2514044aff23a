/*
 * Adapts java.net.URL models by wrapping each one in a GlideUrl and passing width, height and
 * options unchanged to a delegate loader. The factory gets that delegate from the multi-model
 * factory's GlideUrl-to-InputStream loader. Fetching and url caching therefore come from whichever
 * loader is registered for GlideUrl.
 */
package glide.stream;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * An {@link ModelLoader} for loading {@link InputStream}s from URLs.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {

  private final ModelLoader<GlideUrl, InputStream> delegate;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean handles(@NonNull URL model) {
    // Accepts every URL and leaves the loading decision to the delegate.
    return true;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height,
                                            @NonNull Options options) {
    // A new GlideUrl is made on each call; this class caches nothing itself.
    return delegate.buildLoadData(new GlideUrl(model), width, height, options);
  }

  /**
   * Factory for converting {@link URL}s to {@link InputStream}s using a {@link GlideUrl} loader.
   */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {

    @NonNull
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
