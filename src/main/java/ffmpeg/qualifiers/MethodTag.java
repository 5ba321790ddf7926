/*
 * Declares a Checker Framework postcondition: after the annotated method or constructor returns,
 * the expressions in value carry Qualifier, with methods supplying its argument.
 */
package ffmpeg.qualifiers;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.PostconditionAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@PostconditionAnnotation(qualifier = Qualifier.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTag {

    @QualifierArgument("value")
    String[] methods();
    String[] value();
}
