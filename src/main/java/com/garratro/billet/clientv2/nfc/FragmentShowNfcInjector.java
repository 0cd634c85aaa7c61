package com.garratro.billet.clientv2.nfc;

import dagger.hilt.InstallIn;

import p4.a_2;

@InstallIn(
    h4.c_2.class
)
@a_2(
    topLevelClass = FragmentShowNfc.class
)
@r4.e_2
public interface FragmentShowNfcInjector {
  /**
   * Called from HiltFragmentShowNfc.injectIfNecessary, which its injected flag guards.
   */
  void inject(FragmentShowNfc fragmentShowNfc);
}
