package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(
    c_2.class
)
@p4.a_2(
    topLevelClass = DialogPayScanEx.class
)
@r4.e_2
public interface DialogPayScanExInjector {
  /**
   * Fills the injected fields of the given DialogPayScanEx.
   */
  void inject(DialogPayScanEx dialogPayScanEx);
}
