/*
 * Hilt entry point installed in FragmentComponent and generated for ShortSettingsFragment, as
 * OriginatingElement records; through it the fragment component injects that fragment's fields.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = ShortSettingsFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentSettingsShortComponent {
  /**
   * Takes an existing ShortSettingsFragment; this interface never creates one.
   */
  void inject(ShortSettingsFragment fragmentSettingsShort);
}
