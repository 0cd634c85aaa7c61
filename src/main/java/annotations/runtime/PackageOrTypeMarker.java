/*
 * Runtime-retained, documented marker that may sit on a package declaration or on a type, and
 * reflection can read it from either.
 */
package annotations.runtime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PACKAGE, ElementType.TYPE})
public @interface PackageOrTypeMarker
{
}
