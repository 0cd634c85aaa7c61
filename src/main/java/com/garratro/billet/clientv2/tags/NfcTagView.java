/*
 * Contract for a screen that shows one NfcTag: callers read the tag and a message, and set error
 * text, progress visibility and whether the button is enabled.
 */
package com.garratro.billet.clientv2.tags;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.NfcTag;

import org.jetbrains.annotations.NotNull;

public interface NfcTagView {
    @NotNull
    NfcTag getNfcTag();

    void setError(@Nullable String error);

    void setButtonEnabled(boolean enabled);

    @Nullable
    String getMessage();

    void setProgressVisible(boolean visible);

    void setTag(@NotNull NfcTag nfcTag);
}
