package com.garratro.billet.commonlib.masaar;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for FragmentLoginMasaar, installed in the singleton component that performs the
 * injection.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = FragmentLoginMasaar.class)
@GeneratedEntryPoint
public interface LoginMasaarInjector {

    void injectLoginFragment(FragmentLoginMasaar fragment);
}
