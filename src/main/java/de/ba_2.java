package de;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated member is internal but published for use by inlined code.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ba_2 {
}
