package com.garratro.billet.clientv2.tiles;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

/**
 * Entry point that injects {@link DialogSettingsTiles}.
 */
@InstallIn(c_2.class)
@p4.a_2(
    topLevelClass = DialogSettingsTiles.class
)
@r4.e_2
public interface DialogSettingsEntryPoint {
  /**
   * Implemented by the generated component. HiltFragment casts generatedComponent() to this
   * interface.
   */
  void inject(DialogSettingsTiles dialogSettingsTiles);
}
