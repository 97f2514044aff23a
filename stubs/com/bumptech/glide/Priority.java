// Stand-in for Glide's Priority: recorded with a request; this stand-in loads at once.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
