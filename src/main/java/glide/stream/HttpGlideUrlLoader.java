/*
 * Turns a GlideUrl into load data whose fetcher reads the url over HTTP with a timeout taken from
 * the request options. An optional ModelCache makes equal urls resolve to the first stored
 * GlideUrl instance. The factory shares one cache of 500 entries among every loader it builds.
 */
package glide.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
  /**
   * Timeout passed to the fetcher, 2500 unless the request options set another value.
   */
  public static final Option<Integer> TIMEOUT = Option.memory(
      "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  @Nullable
  private final ModelCache<GlideUrl, GlideUrl> urlCache;

  public HttpGlideUrlLoader() {
    this(null);
  }

  public HttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> urlCache) {
    this.urlCache = urlCache;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width,
                                            int height, @NonNull Options options) {
    GlideUrl url = model;
    if (urlCache != null) {
      // Width and height are fixed at 0, so the cache keys on the url alone. On a miss the model
      // itself is stored and used.
      url = urlCache.get(model, 0, 0);
      if (url == null) {
        urlCache.put(model, 0, 0, model);
        url = model;
      }
    }
    int timeout = options.get(TIMEOUT);
    return new LoadData<InputStream>(url, new HttpUrlFetcher(url, timeout));
  }

  /**
   * The default factory for {@link HttpGlideUrlLoader}s.
   */
  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * There is one cache per factory, so all loaders built by the same factory share stored urls.
     */
    private final ModelCache<GlideUrl, GlideUrl> urlCache = new ModelCache<>(500);

    @NonNull
    @Override
    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new HttpGlideUrlLoader(urlCache);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  @Override
  public boolean handles(@NonNull GlideUrl model) {
    // Accepts every GlideUrl; no scheme or host is checked here.
    return true;
  }
}
