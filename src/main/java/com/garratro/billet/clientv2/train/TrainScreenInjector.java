package com.garratro.billet.clientv2.train;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

/**
 * The generated component is cast to this interface to inject DialogPassengers.
 */
@OriginatingElement(
    topLevelClass = DialogPassengers.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface TrainScreenInjector {
  void injectTrainScreen(DialogPassengers dialogPassengers);
}
