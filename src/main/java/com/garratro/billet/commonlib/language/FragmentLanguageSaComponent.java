package com.garratro.billet.commonlib.language;

import dagger.hilt.InstallIn;

import p4.a_2;

/**
 * BaseLanguageSaFragment casts its generated component to this for injection.
 */
@InstallIn(h4.c_2.class)
@a_2(
    topLevelClass = LanguageFragment2.class
)
@r4.e_2
public interface FragmentLanguageSaComponent {
  void inject(LanguageFragment2 fragment);
}
