package com.garratro.billet.commonlib.utils;

/**
 * Injection entry point for OtpTransportDialog; ChooseOtpTransportMembersInjector sets its
 * field.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = OtpTransportDialog.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ChooseOtpTransportInjector {

    void inject(OtpTransportDialog instance);
}
