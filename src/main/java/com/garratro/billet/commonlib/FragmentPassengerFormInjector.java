package com.garratro.billet.commonlib;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

/**
 * Entry point that injects the fields of PassengerFormFragment.
 */
@InstallIn(c_2.class)
@a_2(
    topLevelClass = PassengerFormFragment.class
)
@e_2
public interface FragmentPassengerFormInjector {
  void injectPassengerFormFragment(PassengerFormFragment passengerFormFragment);
}
