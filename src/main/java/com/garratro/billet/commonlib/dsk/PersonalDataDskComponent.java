package com.garratro.billet.commonlib.dsk;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

@r4.e_2
@InstallIn(c_2.class)
@a_2(
    topLevelClass = FragmentPersonalDataDsk.class
)
public interface PersonalDataDskComponent {
  /**
   * Called once per fragment, from HiltBaseFragment.injectIfNeeded.
   */
  void inject(FragmentPersonalDataDsk unused);
}
