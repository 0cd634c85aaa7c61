/*
 * Declares the contract on the Hilt FragmentComponent that DialogFareAdSaHiltBase casts its
 * component to in order to inject a DialogFareAdSa.
 */
package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogFareAdSa.class)
@GeneratedEntryPoint
public interface DialogFareAdSaEntryPoint {
    void inject(DialogFareAdSa dialogFareAdSa);
}
