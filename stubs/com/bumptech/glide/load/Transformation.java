// Stand-in for Glide's Transformation: turns a decoded resource into another; RequestBuilder.into applies those given for bitmaps.
package com.bumptech.glide.load;

public interface Transformation<T> {

    /**
     * Glide's also takes a Context, a Resource and the target size.
     */
    T transform(T resource);
}
