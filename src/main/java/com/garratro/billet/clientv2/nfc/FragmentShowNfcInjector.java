/*
 * Hilt entry point in the fragment component. HiltFragmentShowNfc casts its component to this type
 * and calls inject once when the fragment attaches.
 */
package com.garratro.billet.clientv2.nfc;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(
    dagger.hilt.android.components.FragmentComponent.class
)
@OriginatingElement(
    topLevelClass = FragmentShowNfc.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentShowNfcInjector {
  void inject(FragmentShowNfc fragmentShowNfc);
}
