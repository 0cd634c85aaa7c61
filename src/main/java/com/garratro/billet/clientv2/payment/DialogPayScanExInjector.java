/*
 * Hilt entry point installed in the fragment component and tied to DialogPayScanEx. Its inject
 * method fills that dialog's injected fields.
 */
package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class
)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogPayScanEx.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogPayScanExInjector {
  void inject(DialogPayScanEx dialogPayScanEx);
}
