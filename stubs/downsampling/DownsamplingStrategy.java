// Stand-in for Glide's downsample strategy under the name the options wrapper uses: recorded with a request.
package downsampling;

public enum DownsamplingStrategy {
    FIT_CENTER, CENTER_INSIDE, CENTER_OUTSIDE, AT_MOST, AT_LEAST, NONE
}
