/*
 * The top of the marker chain: it lists no parents in QualifierParents and carries RootQualifier,
 * while QualifierMarker names it as its parent.
 */
package renlatia;

import qualifiermeta.QualifierParents;
import qualifiermeta.RootQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierParents({})
@RootQualifier
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker {
}
