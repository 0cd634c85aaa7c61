/*
 * Class-retained type annotation that also nests two others: ExcludeTypes, for types or methods,
 * lists annotation classes to exclude, and TypeOnlyMarker is an element-less marker for types.
 */
package emv.annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ExclusionAnnotations {
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.TYPE, ElementType.METHOD})
    public @interface ExcludeTypes {
        // Empty by default, so a bare @ExcludeTypes lists nothing.
        Class<? extends Annotation>[] exclude() default {};
    }

    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface TypeOnlyMarker {
    }
}
