package com.garratro.billet.commonlib.masaar;

import codegen.OriginatingElement;
import app.hilt.SingletonComponent;
import dagger.hilt.InstallIn;
import generated.GeneratedEntryPoint;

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
