/*
 * Top and default qualifier of its hierarchy: it has no supertypes, and any type left unannotated
 * is treated as TypeTag.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@DefaultQualifierInHierarchy
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeTag {
  // With no strings given, the tag carries an empty list.
  String[] value() default {};
}
