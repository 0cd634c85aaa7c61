package com.garratro.billet.commonlib.masaar;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ChooseLoginFragment, installed in the singleton component that performs the
 * injection.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = ChooseLoginFragment.class)
@GeneratedEntryPoint
public interface ChooseLoginMasaarInjector {

    void injectChooseLoginFragment(ChooseLoginFragment fragment);
}
