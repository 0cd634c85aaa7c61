package appeal;

import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Настройки/состояние для функциональности обращений (appeals).
 */
public interface AppealPrefs {
    @NotNull StateFlow<Boolean> observeEnabled();
    @NotNull StateFlow<Boolean> observeVisible();

    void setEnabled(boolean value);
    void setVisible(boolean value);
    /**
     * The submitted state can be written but cannot be observed through this interface.
     */
    void setSubmitted(boolean value);

    @NotNull StateFlow<Integer> observeCount();
    void setCount(@Nullable Integer count);

    @NotNull StateFlow<String> observeMessage();
    /**
     * This is read-only here, because the interface declares no setter for the loading state.
     */
    @NotNull StateFlow<Boolean> observeLoading();
    void setMessage(@NotNull String message);

    /** The main screens resume the bus (false) once their view stands. */
    void setPaused(boolean paused);

    /** Ids of the status-bar notifications the main screen cancels while it is shown. */
    @NotNull kotlinx.coroutines.flow.Flow<Integer> getNotificationIds();
}
