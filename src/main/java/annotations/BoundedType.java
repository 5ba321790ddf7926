/*
 * Defines a qualifier in the TypeTag hierarchy, as a subtype of TypeTag, that the checker accepts
 * only as an explicit lower or upper bound of a type variable or wildcard.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@SubtypeOf(TypeTag.class)
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundedType {}
