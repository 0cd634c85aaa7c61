/*
 * Runtime-retained method annotation. Because it is an inherited annotation, the Checker Framework
 * treats an overriding method as carrying it whenever the overridden method does.
 */
package app.annotations;

import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@InheritedAnnotation
public @interface ObserverMarker {
}
