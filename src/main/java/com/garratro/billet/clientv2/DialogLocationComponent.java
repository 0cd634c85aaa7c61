/*
 * Entry point installed in the fragment component, through which a LocationDialogFragment gets its
 * fields set by injectDialogLocation.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LocationDialogFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogLocationComponent {
  void injectDialogLocation(LocationDialogFragment dialogLocation);
}
