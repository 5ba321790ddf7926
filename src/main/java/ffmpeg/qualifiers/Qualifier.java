/*
 * Declares the top of the qualifier hierarchy, having no supertypes; any type without an explicit
 * qualifier defaults to it, and its strings default to an empty array.
 */
package ffmpeg.qualifiers;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(value = {})
@DefaultQualifierInHierarchy
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Qualifier {

    String[] value() default {};
}
