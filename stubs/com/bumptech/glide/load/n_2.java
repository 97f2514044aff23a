// Stand-in for Glide's disk cache strategy under the name the options wrapper uses (com.bumptech.glide.load.n_2): recorded with a request.
package com.bumptech.glide.load;

public enum n_2 {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
