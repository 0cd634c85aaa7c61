/*
 * A runtime-retained annotation with no elements for type uses and type parameters that lists
 * QualifierMarker as its parent through QualifierParents.
 */
package renlatia;

import qualifiermeta.QualifierParents;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierParents(QualifierMarker.class)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullabilityMarker {
}
