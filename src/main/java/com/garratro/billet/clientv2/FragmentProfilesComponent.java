/*
 * Hilt entry point in the fragment component; calling inject on it fills the injected fields of a
 * FragmentProfiles instance.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentProfiles.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentProfilesComponent {
  void inject(FragmentProfiles profilesList);
}
