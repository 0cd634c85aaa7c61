/*
 * Declares a fragment-scoped Hilt entry point whose one method asks the generated component to
 * inject the fields of a DialogShowQr.
 */
package com.garratro.billet.clientv2.tiles;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Entry point that injects {@link DialogShowQr}.
 */
@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogShowQr.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogShowQrEntryPoint {
  void inject(DialogShowQr dialogShowQr);
}
