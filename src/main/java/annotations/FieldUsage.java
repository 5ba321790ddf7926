package annotations;

import gi.p_2;
import gi.w_2;
import gi.z_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * No default, so every use must name its fields explicitly.
 */
@Target({
    ElementType.METHOD,
    ElementType.CONSTRUCTOR,
})
@Repeatable(FieldUsage.FieldUsages.class)
@Documented
@p_2
@w_2(qualifier = TypeTag.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldUsage {
  @z_2("value")
  String[] fields();
  
  String[] value() default "this";
  
  @p_2
  @w_2(qualifier = TypeTag.class)
  @Documented
  @Target({
      // Must stay within FieldUsage's targets and keep RUNTIME retention, or @Repeatable is
      // rejected.
      ElementType.METHOD,
      ElementType.CONSTRUCTOR,
  })
  @Retention(RetentionPolicy.RUNTIME)
  public @interface FieldUsages {
    FieldUsage[] value();
  }
}
