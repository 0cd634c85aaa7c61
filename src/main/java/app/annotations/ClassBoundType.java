/*
 * Polymorphic Checker Framework qualifier in the hierarchy topped by TypeUseMarker. At each use it
 * stands for the qualifier the actual arguments carry, and it is kept at runtime.
 */
package app.annotations;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@PolymorphicQualifier(TypeUseMarker.class)
public @interface ClassBoundType {
}
