package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class
)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentUserProfile.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentUserProfileInjector {
  /**
   * Fills the injected fields of the given FragmentUserProfile.
   */
  void inject(FragmentUserProfile fragmentUserProfile);
}
