package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(
    c_2.class
)
@p4.a_2(
    topLevelClass = FragmentWallet.class
)
@r4.e_2
public interface FragmentWalletInjector {
  /**
   * Only the FragmentWallet type matters; the parameter name differs from it.
   */
  void inject(FragmentWallet fragmentShowServices);
}
