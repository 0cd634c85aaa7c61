/*
 * Method-only marker with RUNTIME retention, so reflection on methods sees it; Documented puts it
 * in Javadoc.
 */
package annotations.runtime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodMarker
{
}
