package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

@InstallIn(c_2.class)
@a_2(
        topLevelClass = FragmentImage.class
)
@r4.e_2
public interface FragmentImageComponent {
  /**
   * Takes an already created FragmentImage; the method returns nothing.
   */
  void inject(FragmentImage fragmentImage);
}
