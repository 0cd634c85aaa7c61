package nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The method result or parameter may be null.
 */
@Documented
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface Nullable {
}
