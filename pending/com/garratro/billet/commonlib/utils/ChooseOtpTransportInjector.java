package com.garratro.billet.commonlib.utils;

/**
 * Injection entry point for DialogChooseOtpTransport; ChooseOtpTransportMembersInjector sets its
 * field.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DialogChooseOtpTransport.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ChooseOtpTransportInjector {

    void inject(DialogChooseOtpTransport instance);
}
