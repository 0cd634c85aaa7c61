package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(
    c_2.class
)
@p4.a_2(
    topLevelClass = PayByCodeDialog.class
)
@r4.e_2
public interface PaymentFragmentInjector {
  /**
   * Despite its name, this injects PayByCodeDialog; HiltPaymentFragment casts its component to it.
   */
  void inject(PayByCodeDialog paymentFragment);
}
