// Stand-in for Glide's RequestListener: told when a load fails or its image is ready; returning true keeps the image
// (or error drawable) off the target view.
package com.bumptech.glide.request;

public interface RequestListener<R> {

    boolean onLoadFailed(Exception e, Object model);

    boolean onResourceReady(R resource, Object model);
}
