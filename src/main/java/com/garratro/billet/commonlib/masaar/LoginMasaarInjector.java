package com.garratro.billet.commonlib.masaar;

import codegen.OriginatingElement;
import app.hilt.SingletonComponent;
import dagger.hilt.InstallIn;
import generated.GeneratedEntryPoint;

/**
 * Hilt entry point for LoginFragment, installed in the singleton component that performs the
 * injection.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = LoginFragment.class)
@GeneratedEntryPoint
public interface LoginMasaarInjector {

    void injectLoginFragment(LoginFragment fragment);
}
