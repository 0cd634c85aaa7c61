/*
 * Declares the entry point through which the FragmentComponent fills the injected fields of an
 * existing FragmentActivitiesMasaar instance.
 */
package com.garratro.billet.clientv2.masaar.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentActivitiesMasaar.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentActivitiesMasaarComponent {
  void inject(FragmentActivitiesMasaar fragmentActivitiesMasaar);
}
