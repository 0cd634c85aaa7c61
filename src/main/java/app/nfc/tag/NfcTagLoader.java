package app.nfc.tag;

import U5.l_2;

import com.garratro.billet.commonlib.data.dto.NfcTag;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin suspend function seen from Java; the tag list arrives through the continuation.
 */
public interface NfcTagLoader {

    @l_2
    Object loadAllTags(@NotNull Continuation<? super List<? extends NfcTag>> continuation);
}
