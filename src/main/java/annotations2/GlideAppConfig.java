/*
 * Type annotation kept in class files only, whose glideName element defaults to "GlideApp" when
 * left unset.
 */
package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.TYPE)
public @interface GlideAppConfig {
    String glideName() default "GlideApp";
}
