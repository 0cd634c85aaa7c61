package qualifiers;

import R5.F_2;
import R5.h_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists nothing in F_2, while both other qualifiers name this type in their meta-annotations.
 */
@F_2({})
@h_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TopQualifier {}
