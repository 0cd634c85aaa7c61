/*
 * Hilt entry point installed in the fragment component and tied to PaymentFragment through its
 * originating element. It exposes the single method used to inject that fragment.
 */
package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class
)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PaymentFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentShowQrInjector {
  /**
   * Fills the injected fields of the given PaymentFragment.
   */
  void inject(PaymentFragment fragmentShowQr);
}
