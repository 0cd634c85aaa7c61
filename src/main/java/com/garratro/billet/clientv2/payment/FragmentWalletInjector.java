/*
 * Hilt entry point in the fragment component for FragmentWallet. Its single inject method takes
 * the fragment and fills its injected fields.
 */
package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class
)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentWallet.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentWalletInjector {
  void inject(FragmentWallet fragmentShowServices);
}
