/*
 * Type-use and type-parameter annotation with default CLASS retention, carrying TypeBoundQualifier
 * with both explicit bound kinds and an empty DefaultQualifier.
 */
package annotations.typeuse;

import qualifiers.DefaultQualifier;
import qualifiers.TypeBoundQualifier;
import qualifiers.BoundKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeBoundQualifier({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@DefaultQualifier({})
public @interface TypeUseAnnotation
{
}
