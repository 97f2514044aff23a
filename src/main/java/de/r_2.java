package de;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an experimental standard library API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface r_2 {
}
