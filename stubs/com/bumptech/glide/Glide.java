// Stand-in for Glide: the one image loader; with(...) hands out a RequestManager (the app's CachedRequestManager when
// its module is present), whose requests decode local images into ImageViews at once. No memory or disk cache.
package com.bumptech.glide;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

public class Glide {

    private static final String DEFAULT_CACHE_DIR = "image_cache";
    private static final Lifecycle APPLICATION_LIFECYCLE = new Lifecycle() {
    };
    private static final RequestManagerTreeNode NO_CHILDREN = new RequestManagerTreeNode() {
    };

    private static volatile Glide glide;

    private final Context context;
    private final GlideBuilder.RequestManagerFactory requestManagerFactory;

    Glide(Context context, GlideBuilder.RequestManagerFactory requestManagerFactory) {
        this.context = context;
        this.requestManagerFactory = requestManagerFactory;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    init(context, new GlideBuilder());
                }
            }
        }
        return glide;
    }

    public static synchronized void init(Glide instance) {
        glide = instance;
    }

    public static synchronized void init(Context context, GlideBuilder builder) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppGlideModule module = appModule();
        if (module != null) {
            module.applyOptions(app, builder);
        }
        glide = builder.build(app);
    }

    private static AppGlideModule appModule() {
        try {
            return (AppGlideModule) Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static synchronized void tearDown() {
        glide = null;
    }

    /** Clears the memory cache: this stand-in keeps none. */
    public static void lk() {
    }

    public static File getPhotoCacheDir(Context context) {
        return getPhotoCacheDir(context, DEFAULT_CACHE_DIR);
    }

    public static File getPhotoCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public Context getContext() {
        return context;
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Can't start a load without a context (a view or fragment not attached yet)");
        }
        Glide glide = get(context);
        // Each call builds a new manager bound to the application lifecycle, so default options or
        // listeners set on one manager do not reach the next. Glide instead keeps one manager per
        // activity or fragment and ties it to that lifecycle.
        return glide.requestManagerFactory.build(glide, APPLICATION_LIFECYCLE, NO_CHILDREN, context);
    }

    /**
     * Only the view's context is used, whereas Glide looks up the fragment or activity that holds
     * the view.
     */
    public static RequestManager with(View view) {
        return with(view.getContext());
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static RequestManager with(androidx.fragment.app.Fragment fragment) {
        return with(fragment.getContext());
    }
}
