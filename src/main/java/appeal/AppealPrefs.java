package appeal;

import nullness.Nullable;

import kotlinx.coroutines.flow.U_2;

import org.jetbrains.annotations.NotNull;

/**
 * Настройки/состояние для функциональности обращений (appeals).
 */
public interface AppealPrefs {
    @NotNull U_2<Boolean> observeEnabled();
    @NotNull U_2<Boolean> observeVisible();

    void setEnabled(boolean value);
    void setVisible(boolean value);
    /**
     * The submitted state can be written but cannot be observed through this interface.
     */
    void setSubmitted(boolean value);

    @NotNull U_2<Integer> observeCount();
    void setCount(@Nullable Integer count);

    @NotNull U_2<String> observeMessage();
    /**
     * This is read-only here, because the interface declares no setter for the loading state.
     */
    @NotNull U_2<Boolean> observeLoading();
    void setMessage(@NotNull String message);
}
