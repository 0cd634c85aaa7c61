/*
 * Loads all NfcTags as a Kotlin suspend function in Java form: the Object returned is either the
 * list or the suspension marker, and in the latter case the list is delivered to the continuation
 * later.
 */
package app.nfc.tag;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.NfcTag;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface NfcTagLoader {

    @Nullable
    Object loadAllTags(@NotNull Continuation<? super List<? extends NfcTag>> continuation);
}
