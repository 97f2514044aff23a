// Stand-in for Glide's downsample strategy (obfuscated name xa.p_2): recorded with a request.
package xa;

public enum p_2 {
    FIT_CENTER, CENTER_INSIDE, CENTER_OUTSIDE, AT_MOST, AT_LEAST, NONE
}
