package de;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated API was experimental, under the given markers, before it became stable.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Ra_2 {
    Class<? extends Annotation>[] markerClass();
}
