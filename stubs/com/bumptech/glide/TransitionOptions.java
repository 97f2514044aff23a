// Stand-in for Glide's TransitionOptions: the animation of a finished load; recorded with a request, this stand-in shows the image at once.
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD, TranscodeType> {
}
