/*
 * Memberless marker for methods and constructors, tagged Inherited, with the default CLASS
 * retention.
 */
package annotations.inherit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Target;

@Inherited
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface InheritedMarker {

}
