/*
 * Marker annotation with no members, kept at run time and documented, so reflection can detect it.
 */
package com.fentatro.dorlavia;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DetailBackgroundThreadScheduler {
}
