package com.garratro.billet.commonlib.masaar;

import dagger.hilt.InstallIn;

import p4.a_2;

@InstallIn(h4.c_2.class)
@a_2(
    topLevelClass = FragmentOtpMasaar.class
)
@r4.e_2
public interface FragmentOtpMasaarEntryPoint {
  /**
   * The fragment base casts its generated component to this type before calling this method.
   */
  void injectFragment(FragmentOtpMasaar fragment);
}
