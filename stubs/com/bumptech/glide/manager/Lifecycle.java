// Stand-in for Glide's request Lifecycle: the lifecycle a RequestManager belongs to; this stand-in's loads finish at once, so it tracks nothing.
package com.bumptech.glide.manager;

public interface Lifecycle {
}
