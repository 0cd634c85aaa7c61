package com.garratro.billet.clientv2.driver;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects DriverYemenStatsFragment fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DriverYemenStatsFragment.class
)
public interface FragmentDriverYemenStatsComponent {
  void inject(DriverYemenStatsFragment fragmentDriverYemenStats);
}
