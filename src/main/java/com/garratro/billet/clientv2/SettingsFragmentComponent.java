package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

@InstallIn(c_2.class)
@a_2(
        topLevelClass = SettingsFragment.class
)
@r4.e_2
public interface SettingsFragmentComponent {
  /**
   * Works on a SettingsFragment that already exists; nothing is returned.
   */
  void inject(SettingsFragment settingsFragment);
}
