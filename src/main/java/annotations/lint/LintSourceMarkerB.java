/*
 * Memberless marker with SOURCE retention, so no class file or reflection sees it.
 */
package annotations.lint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LintSourceMarkerB
{
}
