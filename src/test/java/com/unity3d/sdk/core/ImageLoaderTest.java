package com.unity3d.sdk.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    // A local image file loaded into an ImageView through the app's request manager, with default options given
    // to the manager as plain options (it wraps them) and a request option of its own.
    @Test
    public void loadsALocalFileIntoAnImageView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 8x6 scales to 4x3 at the same ratio, so centerCrop crops nothing and the pixels stay
        // red.
        Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader.tearDown(); // the image loader lives as long as the JVM: build it again on this test's app

        // The size comes from the default options, and centerCrop from the request, so both kinds
        // of option are exercised.
        CachedRequestManager manager = ImageLoader.withContext(app).setDefaultRequestOptions(new RequestOptions().override(4, 3));
        ImageView view = new ImageView(app);
        manager.load(file).centerCrop().into(view);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        assertEquals(3, shown.getHeight());
        // (1,1) lies well inside the 4x3 result, away from its edges.
        assertEquals(Color.RED, shown.getPixel(1, 1));
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
    }
}
