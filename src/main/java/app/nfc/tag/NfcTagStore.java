/*
 * Asynchronous storage for NfcTags, where each method takes a continuation in Kotlin suspend form
 * and every result comes wrapped in a NetworkResult. getTag and containsTag look up by numeric id,
 * getAllTags returns the full list, and saveTag and deleteTag take a tag and yield a tag back.
 */
package app.nfc.tag;

import appeal.NetworkResult;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.NfcTag;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface NfcTagStore {


    @Nullable
    Object getTag(long id, @NotNull Continuation<? super NetworkResult<? extends NfcTag>> continuation);

    @Nullable
    Object getAllTags(@NotNull Continuation<? super NetworkResult<? extends List<? extends NfcTag>>> continuation);

    @Nullable
    Object saveTag(@NotNull NfcTag tag, @NotNull Continuation<? super NetworkResult<? extends NfcTag>> continuation);

    @Nullable
    Object containsTag(long id, @NotNull Continuation<? super NetworkResult<Boolean>> continuation);

    @Nullable
    Object deleteTag(@NotNull NfcTag tag, @NotNull Continuation<? super NetworkResult<? extends NfcTag>> continuation);
}
