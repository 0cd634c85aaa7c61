/*
 * Converts non-null strings to Double, Integer, Long or Boolean, each result nullable, normalizes
 * input to a non-null string, and looks up nullable strings by key through two separate methods.
 */
package app.selection;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ValueParser {

    @Nullable
    Double toDouble(@NotNull String str);

    @NotNull
    String normalize(@NotNull String input);

    @Nullable
    String findString(@NotNull String key);

    @Nullable
    Integer toInteger(@NotNull String str);

    @Nullable
    Boolean toBoolean(@NotNull String value);

    @Nullable
    String extractString(@NotNull String key);

    @Nullable
    Long toLong(@NotNull String str);
}
