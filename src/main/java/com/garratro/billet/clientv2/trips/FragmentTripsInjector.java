package com.garratro.billet.clientv2.trips;

import p4.a_2;

@dagger.hilt.e_2(h4.c_2.class)
@a_2(
    topLevelClass = FragmentTrips.class
)
@r4.e_2
public interface FragmentTripsInjector {
  /**
   * Called through a cast in FragmentTripsHiltFragment to inject FragmentTrips.
   */
  void injectFragmentTrips(FragmentTrips fragmentTrips);
}
