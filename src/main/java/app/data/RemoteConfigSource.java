/*
 * Two suspend-style fetches, delivering a CaptchaResult and an AuthState through the passed
 * Continuation.
 */
package app.data;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteConfigSource {
    @Nullable
    Object fetchConfig(@NotNull Continuation<? super CaptchaResult> continuation);

    @Nullable
    Object fetchUser(@NotNull Continuation<? super AuthState> continuation);
}
