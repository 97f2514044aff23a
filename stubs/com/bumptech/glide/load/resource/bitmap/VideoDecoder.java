// Stand-in for Glide's VideoDecoder, only its frame option: the frame (microseconds) to take from a video; -1 is the
// default frame.
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.Option;

public final class VideoDecoder {

    public static final long DEFAULT_FRAME = -1;

    /**
     * Glide's is a disk option with a cache-key updater; this one is memory-only.
     */
    public static final Option<Long> TARGET_FRAME =
            Option.memory("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame", DEFAULT_FRAME);

    private VideoDecoder() {
    }
}
