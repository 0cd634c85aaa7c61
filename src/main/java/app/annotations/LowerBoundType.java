/*
 * Checker Framework qualifier placed below PrimitiveOrStringType, which sits below TypeUseMarker.
 * The checker applies it by default to lower bounds of wildcards and type variables.
 */
package app.annotations;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf(PrimitiveOrStringType.class)
public @interface LowerBoundType {
}
