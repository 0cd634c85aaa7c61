package com.garratro.billet.commonlib.utils;

/**
 * Injection entry point for DialogChooseOtpTransport; ChooseOtpTransportMembersInjector sets its
 * field.
 */
@dagger.hilt.e_2(h4.c_2.class)
@p4.a_2(topLevelClass = DialogChooseOtpTransport.class)
@r4.e_2
public interface ChooseOtpTransportInjector {

    void inject(DialogChooseOtpTransport instance);
}
