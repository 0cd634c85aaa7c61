package com.garratro.billet.clientv2.tiles;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

/**
 * Entry point that injects {@link FragmentTiles}.
 */
@InstallIn(c_2.class)
@p4.a_2(
    topLevelClass = FragmentTiles.class
)
@r4.e_2
public interface DialogTilesEntryPoint {
  /**
   * Implemented by the generated component. HiltDialogFragment casts generatedComponent() to this
   * interface.
   */
  void inject(FragmentTiles fragmentProfile);
}
