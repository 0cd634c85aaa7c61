/*
 * Declares an entry point in the fragment component. FragmentNumberSaBase.inject casts its
 * component to this type and calls inject to fill FragmentNumberSa's fields.
 */
package com.garratro.billet.commonlib.number;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentNumberSa.class )
@GeneratedEntryPoint
public interface FragmentNumberSaComponent {
   void inject( FragmentNumberSa fragmentNumberSa );
}
