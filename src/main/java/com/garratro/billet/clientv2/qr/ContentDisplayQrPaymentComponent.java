/*
 * Hilt entry point in the fragment component; HiltQrPaymentFragment casts its generated component
 * to this type and calls its one method to fill ContentDisplayQrPayment's fields.
 */
package com.garratro.billet.clientv2.qr;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ContentDisplayQrPayment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ContentDisplayQrPaymentComponent {
    void injectContentDisplayQrPayment(ContentDisplayQrPayment fragment);
}
