/*
 * Memberless marker annotation, retained at runtime for reflection, documented, and tagged with
 * MetaAnnotation.
 */
package app.marker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.MetaAnnotation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaAnnotation
public @interface MarkerAnnotation {}
