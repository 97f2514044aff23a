/*
 * Turns a model into a GlideUrl and hands it to a wrapped GlideUrl loader, which produces the
 * stream load data. Subclasses supply the url through getUrl and may override getHeaders and
 * getAlternateUrls. On a cache miss, buildLoadData calls getUrl and then getHeaders;
 * getAlternateUrls is called on every request. When a ModelCache is given, each built GlideUrl is
 * stored per model, width and height, so url and headers are worked out once per key. Alternate
 * urls become extra cache keys on the returned LoadData, while the wrapped loader's source key and
 * fetcher are kept.
 */
package glide.stream;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Base {@link ModelLoader} that turns a model into a {@link GlideUrl}, optionally cached in a
 * {@link ModelCache}, and loads it through a wrapped url loader.
 *
 * @param <Model> The type of the model that is mapped to a url.
 */
public abstract class BaseHeaderModelLoader<Model> implements ModelLoader<Model, InputStream> {
  private final ModelLoader<GlideUrl, InputStream> loader;
  @Nullable
  private final ModelCache<Model, GlideUrl> modelCache;

  /**
   * Without a model cache, getUrl and getHeaders run on every request.
   */
  protected BaseHeaderModelLoader(ModelLoader<GlideUrl, InputStream> loader) {
    this(loader, null);
  }

  protected BaseHeaderModelLoader(ModelLoader<GlideUrl, InputStream> loader,
                                  @Nullable ModelCache<Model, GlideUrl> modelCache) {
    this.loader = loader;
    this.modelCache = modelCache;
  }

  @Nullable
  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Model model, int width,
                                            int height, @NonNull Options options) {
    GlideUrl glideUrl = null;
    if (modelCache != null) {
      glideUrl = modelCache.get(model, width, height);
    }

    // Either there is no cache or the cache missed. An empty or null url yields no load data, and
    // nothing is cached in that case.
    if (glideUrl == null) {
      String url = getUrl(model, width, height, options);
      if (TextUtils.isEmpty(url)) {
        return null;
      }

      glideUrl = new GlideUrl(url, getHeaders(model, width, height, options));
      if (modelCache != null) {
        modelCache.put(model, width, height, glideUrl);
      }
    }

    // Alternates are asked for even on a cache hit, because only the primary GlideUrl is cached.
    List<String> alternateUrls = getAlternateUrls(model, width, height, options);
    LoadData<InputStream> result = loader.buildLoadData(glideUrl, width, height, options);
    // A null result from the wrapped loader is passed through as is. With no alternates, the
    // result is returned unchanged.
    if (result == null
        || alternateUrls.isEmpty()) {
      return result;
    } else {
      return new LoadData<>(result.sourceKey, getAlternateKeys(alternateUrls), result.fetcher);
    }
  }

  protected abstract String getUrl(Model model, int width, int height, Options options);

  protected List<String> getAlternateUrls(Model model, int width, int height,
                                          Options options) {
    return Collections.emptyList();
  }

  @Nullable
  protected Headers getHeaders(Model model, int width, int height,
                                   Options options) {
    return Headers.DEFAULT;
  }

  /**
   * Wraps each alternate string in a GlideUrl so it can serve as a cache Key. The list keeps the
   * collection's iteration order.
   */
  private static List<Key> getAlternateKeys(Collection<String> strings) {
    ArrayList<Key> result =
        new ArrayList<>(strings.size());
    for (String string : strings) {
      result.add(new GlideUrl(string));
    }
    return result;
  }
}
