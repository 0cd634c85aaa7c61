package com.garratro.billet.clientv2.qr;

import dagger.hilt.e_2;

import app.hilt.c_2;

@e_2(c_2.class)
@p4.a_2(topLevelClass = ContentDisplayQrPayment.class)
@r4.e_2
public interface ContentDisplayQrPaymentComponent {
    /**
     * Called by HiltQrPaymentFragment.injectIfNeeded, which runs it once per fragment.
     */
    void injectContentDisplayQrPayment(ContentDisplayQrPayment fragment);
}
