/*
 * Hilt generated entry point installed in the fragment component, through which Hilt hands a
 * ShuttleServiceFragment instance to Dagger for member injection.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Declares the single injection entry point for ShuttleServiceFragment instances.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ShuttleServiceFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentComponentB {
  /**
   * Fills the given fragment's injectable members from the fragment-scoped component it is called
   * on.
   */
  void inject(ShuttleServiceFragment shuttleServiceFragment);
}
