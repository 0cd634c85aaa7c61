/*
 * A runtime-retained annotation with no elements for type uses and type parameters, linked to
 * TypeUseMarker through HierarchyMember.
 */
package renlatia;

import qualifiermeta.HierarchyMember;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@HierarchyMember(TypeUseMarker.class)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNullMarker {
}
