/*
 * An entry point in Hilt's FragmentComponent through which BaseLanguageBottomSheet.injectIfNeeded
 * injects a LanguageDialog.
 */
package com.garratro.billet.commonlib.language;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LanguageDialog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogLanguageSaComponent {
  void inject(LanguageDialog dialog);
}
