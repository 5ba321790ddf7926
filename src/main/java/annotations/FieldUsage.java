/*
 * Declares a repeatable postcondition for methods and constructors: after a normal return, each
 * expression in value carries TypeTag with the listed field names as its argument; overriding
 * methods inherit it, and repeats are gathered into FieldUsages.
 */
package annotations;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
    ElementType.METHOD,
    ElementType.CONSTRUCTOR,
})
@Repeatable(FieldUsage.FieldUsages.class)
@Documented
@InheritedAnnotation
@PostconditionAnnotation(qualifier = TypeTag.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldUsage {
  // Supplies TypeTag's value element when the postcondition is applied.
  @QualifierArgument("value")
  String[] fields();
  
  String[] value() default "this";
  
  @InheritedAnnotation
  @PostconditionAnnotation(qualifier = TypeTag.class)
  @Documented
  @Target({
      ElementType.METHOD,
      ElementType.CONSTRUCTOR,
  })
  @Retention(RetentionPolicy.RUNTIME)
  public @interface FieldUsages {
    FieldUsage[] value();
  }
}
