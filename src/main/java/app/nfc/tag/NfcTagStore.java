package app.nfc.tag;

import appeal.NetworkResult;

import U5.l_2;

import com.garratro.billet.commonlib.data.dto.NfcTag;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend-style tag storage; every call yields its outcome wrapped in NetworkResult.
 */
public interface NfcTagStore {


    @l_2
    Object getTag(long id, @NotNull Continuation<? super NetworkResult<? extends NfcTag>> continuation);

    @l_2
    Object getAllTags(@NotNull Continuation<? super NetworkResult<? extends List<? extends NfcTag>>> continuation);

    @l_2
    Object saveTag(@NotNull NfcTag tag, @NotNull Continuation<? super NetworkResult<? extends NfcTag>> continuation);

    /**
     * The existence check by numeric id answers with NetworkResult<Boolean>.
     */
    @l_2
    Object containsTag(long id, @NotNull Continuation<? super NetworkResult<Boolean>> continuation);

    /**
     * Delete takes the whole tag, not just its id.
     */
    @l_2
    Object deleteTag(@NotNull NfcTag tag, @NotNull Continuation<? super NetworkResult<? extends NfcTag>> continuation);
}
