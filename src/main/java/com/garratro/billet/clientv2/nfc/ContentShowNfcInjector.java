package com.garratro.billet.clientv2.nfc;

import dagger.hilt.InstallIn;

import p4.a_2;

@InstallIn(
    h4.c_2.class
)
@a_2(
    topLevelClass = ContentShowNfc.class
)
@r4.e_2
public interface ContentShowNfcInjector {
  /**
   * Called from HiltContentShowNfcFragment.injectIfNecessary, which its injected flag guards.
   */
  void inject(ContentShowNfc contentShowNfc);
}
