// Stand-in for Glide's @GlideModule: marks the app's Glide module, which Glide reaches through GeneratedAppGlideModuleImpl.
package com.bumptech.glide.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks Glide's glideName element.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GlideModule {
}
