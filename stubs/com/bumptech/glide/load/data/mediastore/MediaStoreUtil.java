// Stand-in for Glide's MediaStoreUtil, the MediaStore thumbnail checks: a MediaStore content Uri, and a size no
// larger than MediaStore's small thumbnails.
package com.bumptech.glide.load.data.mediastore;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreUtil {

    private static final int MAX_WIDTH = 512;
    private static final int MAX_HEIGHT = 384;

    private MediaStoreUtil() {
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public static boolean isThumbnailSize(int width, int height) {
        // Zero or negative sizes fail here; Glide refuses only SIZE_ORIGINAL.
        return width > 0 && height > 0 && width <= MAX_WIDTH && height <= MAX_HEIGHT;
    }
}
