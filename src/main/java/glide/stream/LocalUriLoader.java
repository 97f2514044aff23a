/*
 * Builds load data only for media-store uris requested at thumbnail size with the default video
 * frame, and fetches them through a video thumbnail fetcher. handles() filters by uri kind, then
 * buildLoadData checks the size and the frame option. Any other request gets null, leaving it to
 * other loaders. The loader keeps the application context rather than the one passed in, so it
 * does not hold a shorter-lived context.
 */
package glide.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public class LocalUriLoader implements ModelLoader<Uri, InputStream> {
  private final Context context;

  public LocalUriLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return MediaStoreUtil.isMediaStoreUri(uri);
  }

  @Nullable
  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                            @NonNull Options options) {
    // Both conditions must hold. A request at a non-thumbnail size, or one for any other frame,
    // falls through to null.
    if (MediaStoreUtil.isThumbnailSize(width, height) && isRequestingDefaultFrame(options)) {
      return new LoadData<>(
        new ObjectKey(model), ThumbFetcher.buildVideoFetcher(context, model));
    }
    return null;
  }

  // True only when the requested frame option is set to -1.
  private boolean isRequestingDefaultFrame(Options options) {
    Long specifiedFrame = options.get(VideoDecoder.TARGET_FRAME);
    // An absent option gives false: the null check runs before the Long is unboxed for the
    // comparison.
    return specifiedFrame != null && specifiedFrame == VideoDecoder.DEFAULT_FRAME;
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    private final Context context;

    public Factory(Context context) {
      // Stores the context as given; each loader it builds switches to the application context
      // itself.
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new LocalUriLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
