/*
 * Declares a suspending call that delivers the server time as a NetworkResult wrapping a Long.
 */
package appeal;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface AppealTimeApi {
    @Nullable Object fetchServerTime(@NotNull Continuation<? super NetworkResult<Long>> $completion);
}
