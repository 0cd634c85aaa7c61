package com.garratro.billet.clientv2.tiles;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

/**
 * Entry point that injects {@link DialogShowQr}.
 */
@InstallIn(c_2.class)
@p4.a_2(
    topLevelClass = DialogShowQr.class
)
@r4.e_2
public interface DialogShowQrEntryPoint {
  /**
   * Implemented by the generated component. HiltBottomSheetFragment casts generatedComponent() to
   * this interface.
   */
  void inject(DialogShowQr dialogShowQr);
}
