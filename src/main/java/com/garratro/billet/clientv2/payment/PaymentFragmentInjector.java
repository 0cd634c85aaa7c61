/*
 * Hilt entry point in the fragment component tied to PayByCodeDialog. HiltPaymentFragment casts
 * its generated component to this type to inject.
 */
package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class
)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PayByCodeDialog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PaymentFragmentInjector {
  void inject(PayByCodeDialog paymentFragment);
}
