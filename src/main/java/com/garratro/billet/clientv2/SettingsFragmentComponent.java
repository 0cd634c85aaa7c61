/*
 * Hilt entry point installed in FragmentComponent whose inject method fills the fields of an
 * already constructed SettingsFragment.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = SettingsFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SettingsFragmentComponent {
  void inject(SettingsFragment settingsFragment);
}
