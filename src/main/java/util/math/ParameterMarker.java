/*
 * Memberless marker for parameters; Kotlin BINARY and Java CLASS retention both keep it in class
 * files but hide it from runtime reflection.
 */
package util.math;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.SinceKotlin;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER})
@SinceKotlin(version = "1.2")
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER})
public @interface ParameterMarker {
}
