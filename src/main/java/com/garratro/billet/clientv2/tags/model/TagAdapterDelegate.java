/*
 * Contract a tag adapter hands work to: it maps each NfcTag to a view type, builds
 * CardHolderAbstract holders either from a view type or from a tag, and returns a prepared NfcTag
 * list from the given tags.
 */
package com.garratro.billet.clientv2.tags.model;

import android.view.ViewGroup;

import com.garratro.billet.commonlib.data.dto.NfcTag;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TagAdapterDelegate {
    int getItemViewType(@NotNull NfcTag item);

    @NotNull
    CardHolderAbstract onCreateViewHolder(@NotNull ViewGroup parent, int viewTypePlus);

    @NotNull
    CardHolderAbstract onCreateTagViewHolder(@NotNull ViewGroup parent, @NotNull NfcTag nfcTag);

    @NotNull
    List<NfcTag> prepareTags(@NotNull List<? extends NfcTag> uTags);
}
