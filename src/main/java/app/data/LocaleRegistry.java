package app.data;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocaleRegistry {
    /**
     * Accepts a null code. The result may be null, while getDefault never returns null.
     */
    @Nullable
    LocaleOption findByCode(@Nullable String str);

    @NotNull
    List<LocaleOption> getAll();

    @NotNull
    LocaleOption getDefault();

    @NotNull
    List<LocaleOption> getSupported();
}
