package com.garratro.billet.clientv2.lipa;

import app.hilt.SingletonComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

/**
 * HiltDialogChoosePayment casts its component to this type, so the component must implement it.
 */
@dagger.hilt.InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = DialogChoosePayment.class)
@GeneratedEntryPoint
public interface DialogChoosePaymentInjector {

    void inject(DialogChoosePayment dialog);

}
