package com.garratro.billet.commonlib.authentication;

import dagger.hilt.InstallIn;

import p4.a_2;

@r4.e_2
@a_2(topLevelClass = FragmentChooseAccount.class)
@InstallIn(h4.c_2.class)
public interface ChooseAccountInjector {

  /**
   * Called once per fragment, from HiltChooseAccountFragment.injectIfNecessary.
   */
  void inject(FragmentChooseAccount fragment);
}
