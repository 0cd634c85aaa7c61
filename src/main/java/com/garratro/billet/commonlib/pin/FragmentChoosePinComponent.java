package com.garratro.billet.commonlib.pin;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

/**
 * Entry point that Hilt installs into the component named by c_2.
 */
@a_2(
    topLevelClass = FragmentChoosePin.class
)
@e_2
@InstallIn(
    c_2.class
)
public interface FragmentChoosePinComponent {
  void injectFragmentChoosePin(FragmentChoosePin fragment);
}
