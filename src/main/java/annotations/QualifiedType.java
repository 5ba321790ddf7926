package annotations;

import gi.v_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@v_2(TypeTag.class)
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER,
})
public @interface QualifiedType {}
