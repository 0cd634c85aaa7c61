package app.selection;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * An error can be given either as a string resource id or as ready text.
 */
public interface ErrorDisplay {

    /**
     * Show error to user
     *
     * @param resId message id
     */
    void showError(@StringRes int resId);

    /**
     * Show error to user
     *
     * @param message message text
     */
    void showError(@NonNull String message);
}
