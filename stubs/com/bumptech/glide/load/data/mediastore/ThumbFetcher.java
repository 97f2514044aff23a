// Stand-in for Glide's ThumbFetcher, the MediaStore thumbnail fetcher: opens the MediaStore item's stream through the
// ContentResolver (this stand-in keeps no separate thumbnail store).
package com.bumptech.glide.load.data.mediastore;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ThumbFetcher implements DataFetcher<InputStream> {

    private final Context context;
    private final Uri uri;

    private ThumbFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static ThumbFetcher buildVideoFetcher(Context context, Uri uri) {
        return new ThumbFetcher(context, uri);
    }

    @Override
    public InputStream loadData() throws IOException {
        // For a video Uri this gives the video's bytes, not Glide's thumbnail image.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Nothing at " + uri);
        }
        return in;
    }
}
