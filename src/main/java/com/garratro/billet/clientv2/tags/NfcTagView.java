package com.garratro.billet.clientv2.tags;

import U5.l_2;

import com.garratro.billet.commonlib.data.dto.NfcTag;

import org.jetbrains.annotations.NotNull;

/**
 * View contract for one NfcTag, with its error text, message, button state and progress.
 */
public interface NfcTagView {
    @NotNull
    NfcTag getTag();

    void setError(@l_2 String error);

    void setButtonEnabled(boolean enabled);

    @l_2
    String getMessage();

    void setProgressVisible(boolean visible);

    void setTag(@NotNull NfcTag nfcTag);
}
