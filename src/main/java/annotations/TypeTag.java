package annotations;

import gi.e0_2;
import gi.h_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@e0_2({})
@h_2
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeTag {
  // Empty by default, so a bare @TypeTag carries no strings.
  String[] value() default {};
}
