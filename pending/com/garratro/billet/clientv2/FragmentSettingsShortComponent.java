package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = FragmentSettingsShort.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentSettingsShortComponent {
  /**
   * Takes an existing FragmentSettingsShort; this interface never creates one.
   */
  void inject(FragmentSettingsShort fragmentSettingsShort);
}
