package com.garratro.billet.commonlib.number;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_FragmentNumberDsk casts its generated component to this type, so the component must
 * implement it.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentNumberDsk.class )
@GeneratedEntryPoint
public interface FragmentNumberSecondaryComponent {
   void inject( FragmentNumberDsk fragmentNumberDsk );
}
