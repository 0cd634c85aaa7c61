package com.garratro.billet.clientv2.subscriptions;

import dagger.hilt.e_2;

import p4.a_2;

/**
 * Hilt component interface; inject fills a DialogPurchaseFare's dependency fields.
 */
@e_2(h4.c_2.class)
@a_2(topLevelClass = DialogPurchaseFare.class)
@r4.e_2
public interface DialogPurchaseFareInjector {

    void inject(DialogPurchaseFare arg0);
}
