package com.garratro.billet.clientv2.lipa;

import app.hilt.SingletonComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

/**
 * HiltFragmentLipaTrips casts its component to this type, so the component must implement it.
 */
@dagger.hilt.InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = FragmentLipaTrips.class)
@GeneratedEntryPoint
public interface FragmentLipaTripsInjector {

    void inject(FragmentLipaTrips fragment);

}
