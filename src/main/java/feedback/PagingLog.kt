/*
 * Builds a log string from the caller's text, adds the mediator load states when present, then
 * strips the '|' margins.
 */
@file:RestrictTo(RestrictTo.Scope.LIBRARY)

package feedback

import androidx.annotation.RestrictTo
import androidx.paging.CombinedLoadStates

fun CombinedLoadStates?.dumpLoadStates(log: () -> String): String {
    var text = log()

    if (this != null) {
        text += "|   mediatorLoadStates: $this\n"
    }
    text += "|)"

    return text.trimMargin()
}
