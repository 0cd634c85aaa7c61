package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

@InstallIn(c_2.class)
@a_2(
        topLevelClass = FragmentSettingsDsk.class
)
@r4.e_2
public interface FragmentSettingsDskComponent {
  /**
   * Acts on a FragmentSettingsDsk passed in; no instance is returned.
   */
  void inject(FragmentSettingsDsk fragmentSettingsDsk);
}
