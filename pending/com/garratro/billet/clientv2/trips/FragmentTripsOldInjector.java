/*
 * Entry point on the fragment component, which FragmentTripsOldHiltFragment casts to in order to
 * inject a FragmentTripsOld instance.
 */
package com.garratro.billet.clientv2.trips;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentTripsOld.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentTripsOldInjector {
  void injectFragmentTripsOld(FragmentTripsOld fragmentTripsOld);
}
