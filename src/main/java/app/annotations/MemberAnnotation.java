/*
 * JSR-305 default: fields, method returns and parameters in an annotated package or class count as
 * non-null; the annotation is retained at runtime.
 */
package app.annotations;

import javax.annotation.Nonnull;

import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Nonnull
@TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberAnnotation {
}
