package com.garratro.billet.commonlib.masaar;

import codegen.OriginatingElement;
import app.hilt.SingletonComponent;
import dagger.hilt.InstallIn;
import generated.GeneratedEntryPoint;

/**
 * Hilt entry point for MasaarFragment, installed in the singleton component that performs the
 * injection.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = MasaarFragment.class)
@GeneratedEntryPoint
public interface MasaarFragmentInjector {

    void injectMasaarFragment(MasaarFragment fragment);
}
