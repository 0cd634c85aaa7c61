package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(
    c_2.class
)
@p4.a_2(
    topLevelClass = FragmentShowQr.class
)
@r4.e_2
public interface FragmentShowQrInjector {
  /**
   * Fills the injected fields of the given FragmentShowQr.
   */
  void inject(FragmentShowQr fragmentShowQr);
}
