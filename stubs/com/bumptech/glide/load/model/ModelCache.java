// Stand-in for Glide's ModelCache: a small least-recently-used cache keyed by a model and a size.
package com.bumptech.glide.load.model;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelCache<A, B> {

    private final Map<List<Object>, B> cache;

    public ModelCache(final int maxSize) {
        cache = new LinkedHashMap<List<Object>, B>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<List<Object>, B> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized B get(A model, int width, int height) {
        return cache.get(Arrays.<Object>asList(model, width, height));
    }

    public synchronized void put(A model, int width, int height, B value) {
        cache.put(Arrays.<Object>asList(model, width, height), value);
    }
}
