/*
 * Source-retained annotation with an empty Target, so it cannot be written on any element
 * directly; it carries TypeQualifierNickname and an empty DefaultQualifier.
 */
package annotations.typeuse;

import qualifiers.DefaultQualifier;
import qualifiers.TypeQualifierNickname;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({/* no targets */})
@TypeQualifierNickname
@DefaultQualifier({})
public @interface SourceOnlyAnnotation
{
}
