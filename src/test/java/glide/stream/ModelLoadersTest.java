/*
 * Exercises the loaders in glide.stream with Glide's own registry, options and keys. The first
 * test builds a MultiModelLoaderFactory for URL to InputStream, with the GlideUrl entry beside the
 * URL entry. Through it, the test fetches bytes from a loopback HttpServer on a free port. The
 * second test checks how BaseHeaderModelLoader turns a model into a key and alternate keys,
 * through an anonymous subclass. It also checks that LocalUriLoader gives load data for a
 * MediaStore URI unless a video frame time is set.
 */
package glide.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelLoadersTest {

    // A URL model, through the loader registry, the URL loader and the GlideUrl loader, fetched from a local server.
    @Test
    public void urlModelIsFetchedThroughTheRegisteredLoaders() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The body is plain text, not an image: the loader only streams bytes and nothing decodes
        // them.
        server.createContext("/banner.png", exchange -> {
            byte[] image = "image-bytes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            // The source key asserted below equals new GlideUrl(url), which shows the request went
            // through the GlideUrl entry registered here.
            ModelLoader<URL, InputStream> loader = new MultiModelLoaderFactory()
                    .append(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory())
                    .append(URL.class, InputStream.class, new UrlLoader.Factory())
                    .build(URL.class, InputStream.class);
            URL url = new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), "/banner.png");
            ModelLoader.LoadData<InputStream> data = loader.buildLoadData(url, 100, 100, new Options());
            assertEquals(new GlideUrl(url), data.sourceKey);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The stream is closed by try-with-resources and read one byte at a time until -1.
            try (InputStream in = data.fetcher.loadData()) {
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
            }
            assertEquals("image-bytes", body.toString("UTF-8"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    // A model without a URL loads nothing, alternate URLs become alternate keys; a MediaStore thumbnail loads
    // only for the default video frame.
    @Test
    public void loadersDecideWhatToLoad() {
        // getUrl returning null makes buildLoadData return null, as the assertion for the empty
        // name shows.
        BaseHeaderModelLoader<String> byName = new BaseHeaderModelLoader<String>(new HttpGlideUrlLoader()) {
            @Override
            protected String getUrl(String name, int width, int height, Options options) {
                return name.isEmpty() ? null : "http://images.invalid/" + name + "?w=" + width;
            }

            @Override
            protected List<String> getAlternateUrls(String name, int width, int height, Options options) {
                // Each alternate URL comes back as a GlideUrl in the load data's alternateKeys.
                return Collections.singletonList("http://images.invalid/" + name);
            }

            @Override
            public boolean handles(String name) {
                return true;
            }
        };
        assertNull(byName.buildLoadData("", 10, 10, new Options()));
        ModelLoader.LoadData<InputStream> data = byName.buildLoadData("cat", 10, 10, new Options());
        assertEquals(new GlideUrl("http://images.invalid/cat?w=10"), data.sourceKey);
        assertEquals(Collections.singletonList(new GlideUrl("http://images.invalid/cat")), data.alternateKeys);

        // The factory is built with null for the multi-model factory.
        ModelLoader<Uri, InputStream> local = new LocalUriLoader.Factory(RuntimeEnvironment.getApplication()).build(null);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        assertNotNull(local.buildLoadData(photo, 96, 96, new Options()));
        // The same URI with a target frame of 1000 set in the options yields no load data.
        assertNull(local.buildLoadData(photo, 96, 96, new Options().set(VideoDecoder.TARGET_FRAME, 1000L)));
    }
}
