/*
 * Maps one-letter codes to transaction outcomes, where Y, A, N, R and U each select one constant.
 */
package app.challenge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum TransactionResult {
    AUTHENTICATED,
    ATTEMPT_PROCESSING_PERFORMED,
    DENIED,
    REJECTED,
    FAILED;

    @Nullable
    public static TransactionResult fromCode(@NonNull String code) {
        // Matching is case-sensitive, so "y" falls to the default and returns null, and a null
        // code throws NullPointerException, as a switch on a String does.
        switch (code) {
            case "Y":
                return AUTHENTICATED;
            case "A":
                return ATTEMPT_PROCESSING_PERFORMED;
            case "N":
                return DENIED;
            case "R":
                return REJECTED;
            case "U":
                return FAILED;
            default:
                return null;
        }
    }
}
