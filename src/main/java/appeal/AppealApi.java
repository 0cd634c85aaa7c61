package appeal;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * API для работы с обращениями (appeal).
 */
public interface AppealApi {
    /**
     * This is a suspend-style signature: the Object return carries the value or a suspension
     * marker, and the result arrives through $completion.
     */
    @Nullable Object sendAppeal(@Nullable String lastName, @Nullable String firstName, @Nullable String middleName, @Nullable String birthdate, @Nullable String phone, @Nullable String email, @Nullable Boolean needInterpreter, boolean pilgrim, @NotNull Continuation<? super NetworkResult<?>> $completion);

    @Nullable Object fetchAppeals(@NotNull Continuation<? super NetworkResult<?>> $completion);

    @Nullable Object validateAppeal(@NotNull String poiId, @NotNull String appealId, @NotNull Continuation<? super NetworkResult<Boolean>> $completion);

    // Default wrapper for sendAppeal
    final class DefaultImpls {
        /**
         * Mask bit 64 makes needInterpreter null and bit 128 makes pilgrim false. A non-null
         * handler means a super call, which is rejected.
         */
        public static /* synthetic */ Object sendAppeal$default(AppealApi appealApi, String lastName, String firstName, String middleName, String birthdate, String phone, String email, Boolean needInterpreter, boolean pilgrim, Continuation completion, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAppeal");
            }
            return appealApi.sendAppeal(lastName, firstName, middleName, birthdate, phone, email, (mask & 64) != 0 ? null : needInterpreter, (mask & 128) != 0 ? false : pilgrim, completion);
        }
    }
}
