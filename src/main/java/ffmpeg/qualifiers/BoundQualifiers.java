package ffmpeg.qualifiers;

import meta.Locations;
import meta.TypeQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Qualifier usable only on explicit lower and upper bounds.
 */
@Locations({
        // Restricts use to explicit lower and upper bounds, as written with super and extends.
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@TypeQualifier(value = {Qualifier.class, NamedQualifier.class})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundQualifiers {
}
