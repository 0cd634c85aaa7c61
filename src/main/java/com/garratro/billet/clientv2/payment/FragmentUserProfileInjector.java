/*
 * Hilt entry point in the fragment component, linked to ProfileEditFragment as its originating
 * class. It exposes the one inject call for that fragment.
 */
package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class
)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ProfileEditFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentUserProfileInjector {
  /**
   * Fills the injected fields of the given ProfileEditFragment.
   */
  void inject(ProfileEditFragment fragmentUserProfile);
}
