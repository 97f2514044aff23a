package glide.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import decode.FrameOptions;
import keys.ObjectKey;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import thumbnail.ThumbnailFetcher;
import thumbnail.ThumbnailUtil;

public class LocalUriLoader implements ModelLoader<Uri, InputStream> {
  private final Context context;

  public LocalUriLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return ThumbnailUtil.isSupportedUri(uri);
  }

  @Nullable
  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                            @NonNull Options options) {
    if (ThumbnailUtil.isThumbnailSize(width, height) && hasNoTimeout(options)) {
      return new LoadData<>(
        new ObjectKey(model), ThumbnailFetcher.build(context, model));
    }
    return null;
  }

  // True only when the requested frame option is set to -1.
  private boolean hasNoTimeout(Options options) {
    Long timeout = options.get(FrameOptions.TARGET_FRAME);
    return timeout != null && timeout == -1L;
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    private final Context context;

    public Factory(Context context) {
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
