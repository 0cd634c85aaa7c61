package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks classes, constructors and methods that are part of the public surface.
 */
@Target({ElementType.TYPE, ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface PublicApi {
}
