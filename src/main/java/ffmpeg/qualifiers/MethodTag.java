package ffmpeg.qualifiers;

import meta.Member;
import meta.Qualifies;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Qualifies(qualifier = Qualifier.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTag {

    @Member("value")
    String[] methods();
    String[] value();
}
