/*
 * Declares an entry point in the fragment component. NumberFragmentBase.inject casts its component
 * to this type and calls inject on the NumberFragment being attached.
 */
package com.garratro.billet.commonlib.number;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NumberFragment.class )
@GeneratedEntryPoint
public interface NumberFragmentComponent {
   void inject( NumberFragment numberFragment );
}
