/*
 * Declares a repeatable Checker Framework conditional postcondition: when the annotated method or
 * constructor returns the given boolean result, the listed expressions carry Qualifier. Overriding
 * methods inherit it, and it is kept at runtime.
 */
package ffmpeg.qualifiers;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalPostconditionAnnotation(qualifier = Qualifier.class)
@InheritedAnnotation
@Documented
@Repeatable(Contract.Contracts.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Contract {

    // The strings in methods fill the Qualifier's value argument, so they become the qualifier's
    // contents for each expression.
    @QualifierArgument("value")
    String[] methods();
    boolean result();
    String[] expression();

    /**
     * Container for repeated {@link Contract} annotations.
     */
    @ConditionalPostconditionAnnotation(qualifier = Qualifier.class)
    @InheritedAnnotation
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Contracts {
        Contract[] value();
    }
}
