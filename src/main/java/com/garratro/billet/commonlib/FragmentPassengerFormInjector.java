/*
 * Hilt entry point in the fragment component with a single method that injects the fields of a
 * PassengerFormFragment.
 */
package com.garratro.billet.commonlib;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PassengerFormFragment.class
)
@GeneratedEntryPoint
public interface FragmentPassengerFormInjector {
  void injectPassengerFormFragment(PassengerFormFragment passengerFormFragment);
}
