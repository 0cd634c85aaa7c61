/*
 * Declares a fragment-scoped Hilt entry point whose one method lets the generated component fill
 * the injected fields of a DialogSettingsTiles instance.
 */
package com.garratro.billet.clientv2.tiles;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Entry point that injects {@link DialogSettingsTiles}.
 */
@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogSettingsTiles.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogSettingsEntryPoint {
  void inject(DialogSettingsTiles dialogSettingsTiles);
}
