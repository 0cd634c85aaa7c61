/*
 * Declares the contract on the Hilt FragmentComponent used to inject a TilesFragment instance's
 * dependency fields.
 */
package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TilesFragment.class)
@GeneratedEntryPoint
public interface FragmentTilesSaEntryPoint {
    /**
     * Component contract through which TilesFragment receives its dependency fields.
     */
    void inject(TilesFragment fragmentTilesSa);
}
