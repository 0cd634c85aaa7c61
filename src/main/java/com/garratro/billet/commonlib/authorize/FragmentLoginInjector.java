package com.garratro.billet.commonlib.authorize;

import dagger.hilt.InstallIn;

/**
 * Entry point the component uses to inject the fields of FragmentLogin.
 */
@InstallIn(h4.c_2.class)
@p4.a_2(topLevelClass = FragmentLogin.class)
@r4.e_2
public interface FragmentLoginInjector {
  void injectFragmentLogin(FragmentLogin fragmentLogin);
}
