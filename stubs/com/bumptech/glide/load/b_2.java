// Stand-in for Glide's DecodeFormat under the name the options wrapper uses (com.bumptech.glide.load.b_2): recorded with a request.
package com.bumptech.glide.load;

public enum b_2 {
    PREFER_ARGB_8888, PREFER_RGB_565
}
