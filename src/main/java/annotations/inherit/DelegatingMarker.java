/*
 * Memberless marker for types, fields, methods and constructors that itself carries
 * MetaAnnotation; it keeps the default CLASS retention.
 */
package annotations.inherit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import meta.MetaAnnotation;

@Target({ ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR })
@MetaAnnotation
public @interface DelegatingMarker {

}
