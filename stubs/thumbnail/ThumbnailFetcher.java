// Stand-in for Glide's MediaStore thumbnail fetcher: opens the MediaStore item's stream through the ContentResolver
// (this stand-in keeps no separate thumbnail store).
package thumbnail;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ThumbnailFetcher implements DataFetcher<InputStream> {

    private final Context context;
    private final Uri uri;

    private ThumbnailFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static ThumbnailFetcher build(Context context, Uri uri) {
        return new ThumbnailFetcher(context, uri);
    }

    @Override
    public InputStream loadData() throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Nothing at " + uri);
        }
        return in;
    }
}
