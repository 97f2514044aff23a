// Stand-in for Glide's DownsampleStrategy: recorded with a request.
package com.bumptech.glide.load.resource.bitmap;

public enum DownsampleStrategy {
    FIT_CENTER, CENTER_INSIDE, CENTER_OUTSIDE, AT_MOST, AT_LEAST, NONE
}
