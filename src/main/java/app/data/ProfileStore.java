package app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileStore {
    @NotNull
    String getAddress();

    @Nullable
    String getAvatarUrl();

    @Nullable
    String getBirthDate();

    @Nullable
    String getBirthPlace();

    @Nullable
    Integer getCount();

    @Nullable
    Long getCreatedAt();

    @Nullable
    String getCountry();

    @NotNull
    String getDocumentNumber();

    @NotNull
    String getFirstName();

    @Nullable
    String getFullName();

    @Nullable
    String getLastName();

    @Nullable
    String getMiddleName();

    @Nullable
    String getNickname();

    @NotNull
    String getPhone();

    @NotNull
    String getToken();

    /**
     * A boxed Long that may be null; check it before unboxing.
     */
    @Nullable
    Long getUserId();

    boolean isLoggedIn();

    boolean isVerified();

    void setAvatarUrl(@Nullable String str);

    void setBirthDate(@Nullable String str);

    void setBirthPlace(@Nullable String str);

    void setCount(@Nullable Integer num);

    void setCreatedAt(@Nullable Long value);

    void setCountry(@Nullable String str);

    void setFirstName(@NotNull String str);

    void setFullName(@Nullable String str);

    void setLoggedIn(boolean value);

    void setMiddleName(@Nullable String str);

    void setNickname(@Nullable String str);

    void setPhone(@NotNull String str);

    void setToken(@NotNull String str);

    void setUserId(@Nullable Long value);

    /**
     * A Kotlin suspend function. It returns Unit or the coroutine-suspended marker, and clearing
     * may finish after this call returns.
     */
    @Nullable
    Object clearProfile(@NotNull Continuation<? super Unit> continuation);

    void setAddress(@NotNull String str);

    void setDocumentNumber(@Nullable String str);
}
