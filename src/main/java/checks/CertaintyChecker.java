/*
 * Single-method check that judges an argument against an annotation instance and answers with a
 * Certainty.
 */
package checks;

import java.lang.annotation.Annotation;

import markers.NullnessMarker;

public interface CertaintyChecker<A extends Annotation>
{
    @NullnessMarker Certainty check(@NullnessMarker A annotation, Object arg);
}
