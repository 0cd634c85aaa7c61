/*
 * Memberless field marker kept at runtime, so reflection over fields can find it, and shown in
 * Javadoc through Documented.
 */
package annotations.runtime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldHintMarker
{
}
