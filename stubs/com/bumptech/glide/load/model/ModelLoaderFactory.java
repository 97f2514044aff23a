// Stand-in for Glide's ModelLoaderFactory: builds a ModelLoader, which may take other loaders from the multi factory.
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory<Model, Data> {

    ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory);

    void teardown();
}
