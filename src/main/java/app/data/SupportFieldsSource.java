/*
 * Suspend-style fetches of one project's ClientConfiguration and of ConfigField lists for a list
 * of strings, each wrapped in a NetworkResult; FieldDefaults fills in the flag when a caller
 * leaves it out.
 */
package app.data;


import appeal.NetworkResult;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SupportFieldsSource {
    @Nullable
    Object getSupportField(@NotNull String project, @NotNull Continuation<? super NetworkResult<ClientConfiguration>> continuation);

    @Nullable
    Object getSupportFields(@NotNull List<String> list, boolean flag, @NotNull Continuation<? super NetworkResult<? extends List<ConfigField>>> continuation);

    public static final class FieldDefaults {
        /**
         * Only bit 2 of mask is read: when set, flag becomes true, so mask 2 with flag false still
         * calls getSupportFields(list, true, continuation); list is passed through unchanged.
         */
        public static Object getSupportFields(SupportFieldsSource supportFieldsSource, List list, boolean flag, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSupportFields");
            }
            if ((mask & 2) != 0) {
                flag = true;
            }
            return supportFieldsSource.getSupportFields(list, flag, continuation);
        }
    }
}
