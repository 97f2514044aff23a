// Stand-in for Glide's DecodeFormat: the bitmap format a request prefers; recorded with a request.
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_ARGB_8888, PREFER_RGB_565
}
