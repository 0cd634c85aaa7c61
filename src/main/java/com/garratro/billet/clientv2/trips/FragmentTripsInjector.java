package com.garratro.billet.clientv2.trips;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentTrips.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentTripsInjector {
  /**
   * Called through a cast in FragmentTripsHiltFragment to inject FragmentTrips.
   */
  void injectFragmentTrips(FragmentTrips fragmentTrips);
}
