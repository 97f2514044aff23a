// Stand-in for Glide's MultiModelLoaderFactory: the registry of loader factories; build finds the first one
// registered for a model class and data class.
package com.bumptech.glide.load.model;

import java.util.ArrayList;
import java.util.List;

public class MultiModelLoaderFactory {

    private final List<Object[]> entries = new ArrayList<>();

    public synchronized <Model, Data> MultiModelLoaderFactory append(Class<Model> modelClass, Class<Data> dataClass,
                                                                     ModelLoaderFactory<Model, Data> factory) {
        entries.add(new Object[] {modelClass, dataClass, factory});
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass) {
        for (Object[] entry : entries) {
            if (((Class<?>) entry[0]).isAssignableFrom(modelClass) && dataClass.isAssignableFrom((Class<?>) entry[1])) {
                // Returns the loader of the first match only; Glide's own build joins every
                // matching loader into one multi-loader.
                return ((ModelLoaderFactory<Model, Data>) entry[2]).build(this);
            }
        }
        throw new IllegalArgumentException("No loader from " + modelClass.getName() + " to " + dataClass.getName());
    }
}
