package markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a method result or parameter as never null.
 */
@Documented
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface NullnessMarker {}
