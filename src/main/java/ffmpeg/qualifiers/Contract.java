package ffmpeg.qualifiers;

import meta.Checked;
import meta.Member;
import meta.QualifierRef;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierRef(qualifier = Qualifier.class)
@Checked
@Documented
@Repeatable(Contract.Contracts.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Contract {

    @Member("value")
    String[] methods();
    boolean result();
    String[] expression();

    /**
     * Container for repeated {@link Contract} annotations.
     */
    @QualifierRef(qualifier = Qualifier.class)
    @Checked
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Contracts {
        // The language requires the container to keep retention, targets and @Documented
        // compatible with Contract. Changing just one of them breaks compilation.
        Contract[] value();
    }
}
