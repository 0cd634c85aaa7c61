/*
 * A callback that receives the new language as a string declared non-null.
 */
package com.garratro.billet.commonlib.language;

import org.jetbrains.annotations.NotNull;

public interface LanguageChangeListener {
    void onLanguageChanged(@NotNull String newLanguage);
}
