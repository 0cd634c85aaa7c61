package com.garratro.billet.clientv2.masaar;

import dagger.hilt.e_2;

import app.hilt.c_2;

/**
 * Entry point that fills FragmentDriverShifts's injected fields from this component.
 */
@p4.a_2(
    topLevelClass = FragmentDriverShifts.class
)
@r4.e_2
@e_2(c_2.class)
public interface FragmentDriverShiftsComponent {
  void inject(FragmentDriverShifts fragmentDriverShifts);
}
