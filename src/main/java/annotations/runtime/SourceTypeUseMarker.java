/*
 * Type-use and type-parameter annotation dropped after compilation, which also carries
 * TypeQualifierNickname, TypeQualifierMarker and a DefaultQualifier with an empty value.
 */
package annotations.runtime;

import qualifiers.DefaultQualifier;
import qualifiers.TypeQualifierMarker;
import qualifiers.TypeQualifierNickname;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierNickname
@TypeQualifierMarker
@DefaultQualifier({})
public @interface SourceTypeUseMarker
{
}
