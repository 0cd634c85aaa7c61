package qualifiers;

import R5.B_2;
import R5.F_2;
import R5.I_2;
import R5.e_2;
import R5.s_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names TopQualifier in F_2, and TopQualifier's own F_2 list is empty. Kept at runtime on type
 * uses and type parameters.
 */
@B_2(s_2.STRING)
@F_2(TopQualifier.class)
@e_2(I_2.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface StringQualifier {}
