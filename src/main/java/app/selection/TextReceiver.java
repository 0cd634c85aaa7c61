/*
 * Callback that receives a text value, which may be null, once it is ready.
 */
package app.selection;

import androidx.annotation.Nullable;

public interface TextReceiver {

    void onTextReady(@Nullable String text);
}
