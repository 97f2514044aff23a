// Stand-in for Glide's video frame option: the frame (microseconds) to take from a video; -1 is the default frame.
package decode;

import com.bumptech.glide.load.Option;

public final class FrameOptions {

    public static final Option<Long> TARGET_FRAME = Option.memory("decode.FrameOptions.TargetFrame", -1L);

    private FrameOptions() {
    }
}
