/*
 * Hilt entry point in the fragment component. HiltContentShowNfcFragment casts its generated
 * component to this type and calls inject when it attaches.
 */
package com.garratro.billet.clientv2.nfc;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(
    dagger.hilt.android.components.FragmentComponent.class
)
@OriginatingElement(
    topLevelClass = ContentShowNfc.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ContentShowNfcInjector {
  void inject(ContentShowNfc contentShowNfc);
}
