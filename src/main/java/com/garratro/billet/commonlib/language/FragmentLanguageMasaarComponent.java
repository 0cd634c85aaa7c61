package com.garratro.billet.commonlib.language;

import dagger.hilt.InstallIn;

import p4.a_2;

/**
 * BaseLanguageMasaarFragment casts its generated component to this for injection.
 */
@InstallIn(h4.c_2.class)
@a_2(
    topLevelClass = LanguageMasaarFragment.class
)
@r4.e_2
public interface FragmentLanguageMasaarComponent {
  void inject(LanguageMasaarFragment fragment);
}
