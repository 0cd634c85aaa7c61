/*
 * Memberless marker with SOURCE retention, so the compiler discards it after compiling.
 */
package annotations.lint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LintSourceMarkerA
{
}
