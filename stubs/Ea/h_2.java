// Stand-in for Glide's request listener (obfuscated name Ea.h_2): told when a load fails or its image is ready;
// returning true keeps the image (or error drawable) off the target view.
package Ea;

public interface h_2<R> {

    boolean onLoadFailed(Exception e, Object model);

    boolean onResourceReady(R resource, Object model);
}
