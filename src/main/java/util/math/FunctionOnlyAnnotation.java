/*
 * Memberless marker narrower than FunctionAnnotation: Kotlin allows only functions, not
 * properties, and Java only methods; it stays in class files, hidden from reflection.
 */
package util.math;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface FunctionOnlyAnnotation {
}
