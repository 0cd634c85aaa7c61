package com.garratro.billet.commonlib.language;

import dagger.hilt.InstallIn;

import p4.a_2;

/**
 * BaseLanguageFragment casts its generated component to this for injection.
 */
@InstallIn(h4.c_2.class)
@a_2(
    topLevelClass = LanguageFragment.class
)
@r4.e_2
public interface BaseLanguageFragmentComponent {
  void inject(LanguageFragment fragment);
}
