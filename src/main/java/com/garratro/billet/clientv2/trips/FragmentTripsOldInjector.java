package com.garratro.billet.clientv2.trips;

import p4.a_2;

@dagger.hilt.e_2(h4.c_2.class)
@a_2(
    topLevelClass = FragmentTripsOld.class
)
@r4.e_2
public interface FragmentTripsOldInjector {
  /**
   * Called through a cast in FragmentTripsOldHiltFragment to inject FragmentTripsOld.
   */
  void injectFragmentTripsOld(FragmentTripsOld fragmentTripsOld);
}
