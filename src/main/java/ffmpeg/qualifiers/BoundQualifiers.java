/*
 * Declares a Checker Framework type qualifier that sits below both Qualifier and NamedQualifier in
 * the hierarchy, and is kept at runtime for type-use and type-parameter positions.
 */
package ffmpeg.qualifiers;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Qualifier usable only on explicit lower and upper bounds.
 */
@TargetLocations({
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@SubtypeOf(value = {Qualifier.class, NamedQualifier.class})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundQualifiers {
}
