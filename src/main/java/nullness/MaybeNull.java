package nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The field may hold null.
 */
@Documented
@Target(ElementType.FIELD)
public @interface MaybeNull {
}
