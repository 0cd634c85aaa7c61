/*
 * Declares the injection method, installed in the fragment component, through which a
 * DialogPassengers instance receives its members.
 */
package com.garratro.billet.clientv2.train;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
        topLevelClass = DialogPassengers.class
)
public interface TrainFragmentEntryPoint {
    void injectTrainScreen(DialogPassengers trainScreen);
}
