package com.garratro.billet.commonlib.pin;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that Hilt installs into the component named by FragmentComponent.
 */
@OriginatingElement(
    topLevelClass = FragmentChoosePin.class
)
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
)
public interface FragmentChoosePinComponent {
  void injectFragmentChoosePin(FragmentChoosePin fragment);
}
