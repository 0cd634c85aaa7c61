package app.data;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The code is always non-null, but the display name and label may be null, so callers need a
 * fallback when showing either one.
 */
public interface LocaleOption {
    @NotNull
    String getCode();

    @Nullable
    String getDisplayName(@NotNull Context context);

    int getFlagResId();

    @Nullable
    String getLabel();

    int getNameResId();

    int getSortOrder();

    boolean isDefault();

    boolean isRtl();
}
