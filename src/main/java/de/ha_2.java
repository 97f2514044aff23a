package de;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The version since which the annotated API is available.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ha_2 {
    String version();
}
