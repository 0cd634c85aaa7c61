package com.garratro.billet.commonlib;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

@InstallIn(c_2.class)
@a_2(
    topLevelClass = FragmentCheckToken.class
)
@e_2
public interface FragmentBaseInjector {
  void inject(FragmentCheckToken fragmentCheckToken);
}
