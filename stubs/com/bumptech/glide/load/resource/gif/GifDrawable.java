// Stand-in for Glide's GifDrawable: only the resource type of an animated GIF request; into() shows such a request's first frame as a bitmap.
package com.bumptech.glide.load.resource.gif;

import android.graphics.drawable.Drawable;

public abstract class GifDrawable extends Drawable {
}
