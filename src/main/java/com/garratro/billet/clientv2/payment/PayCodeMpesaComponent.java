package com.garratro.billet.clientv2.payment;

import dagger.hilt.e_2;

import app.hilt.c_2;

/**
 * Injection target for DialogPayCodeMpesa. The members injector in this package fills its
 * credsRepo field.
 */
@e_2(c_2.class)
@p4.a_2(
    topLevelClass = DialogPayCodeMpesa.class
)
@r4.e_2
public interface PayCodeMpesaComponent {
    void inject(DialogPayCodeMpesa injectedFragment);
}
