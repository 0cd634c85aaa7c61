package app.data;

import com.garratro.billet.commonlib.utils.Triplet2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A mutable holder whose getters and setters are all non-null, so no field can be cleared by
 * passing null.
 */
public interface SearchHistory {
    @NotNull
    List<Triplet2> getItems();

    @NotNull
    String getQuery();

    @NotNull
    String getSubtitle();

    @NotNull
    String getTitle();

    boolean isEnabled();

    boolean isVisible();

    void setItems(@NotNull List<Triplet2> list);

    void setQuery(@NotNull String str);

    void setSubtitle(@NotNull String str);

    void setTitle(@NotNull String str);
}
