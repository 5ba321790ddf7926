/*
 * Polymorphic qualifier for the TypeTag hierarchy; it has no Retention, so runtime reflection
 * cannot see it.
 */
package annotations;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@PolymorphicQualifier(TypeTag.class)
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER,
})
public @interface QualifiedType {}
