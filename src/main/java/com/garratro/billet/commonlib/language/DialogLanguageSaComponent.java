package com.garratro.billet.commonlib.language;

import dagger.hilt.InstallIn;

import p4.a_2;

/**
 * BaseLanguageBottomSheet casts its generated component to this to inject LanguageDialog.
 */
@InstallIn(h4.c_2.class)
@a_2(
    topLevelClass = LanguageDialog.class
)
@r4.e_2
public interface DialogLanguageSaComponent {
  void inject(LanguageDialog dialog);
}
