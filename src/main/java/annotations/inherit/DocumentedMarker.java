/*
 * Memberless marker for types, fields, methods and constructors; Documented lists it in generated
 * Javadoc, and it keeps the default CLASS retention.
 */
package annotations.inherit;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface DocumentedMarker {

}
