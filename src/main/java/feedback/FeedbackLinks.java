/*
 * Holds one library-restricted constant: the address of a public issue-tracker form for filing
 * feedback.
 */
package feedback;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;

/**
 * Константы обратной связи.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class FeedbackLinks {
    @NotNull
    public static final String ISSUE_TRACKER_URL = "https://issuetracker.google.com/issues/new?component=413106";
}
