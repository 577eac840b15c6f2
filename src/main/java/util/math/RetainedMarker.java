/*
 * Memberless marker with no target limit, kept in class files but invisible to runtime reflection.
 */
package util.math;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;
import kotlin.SinceKotlin;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@SinceKotlin(version = "1.2")
@Retention(RetentionPolicy.CLASS)
public @interface RetainedMarker {
}
