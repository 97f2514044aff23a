// Stand-in for Glide's Key: what identifies a request's source or signature; implementations compare by value.
package com.bumptech.glide.load;

public interface Key {
}
