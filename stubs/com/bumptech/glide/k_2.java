// Stand-in for a Glide key under the name the options wrapper's setSignature takes (com.bumptech.glide.k_2): a signature key.
package com.bumptech.glide;

public interface k_2 extends com.bumptech.glide.load.Key {
}
