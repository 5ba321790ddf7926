/*
 * Declares a runtime-kept type qualifier with one required string, placed directly below
 * Qualifier, so each type it marks also counts as a Qualifier type.
 */
package ffmpeg.qualifiers;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(Qualifier.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedQualifier {

    public String value();
}
