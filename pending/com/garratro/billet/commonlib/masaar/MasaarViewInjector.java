package com.garratro.billet.commonlib.masaar;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for MasaarView, installed in the singleton component that injects it.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = MasaarView.class)
@GeneratedEntryPoint
public interface MasaarViewInjector {

    void injectMasaarView(MasaarView view);
}
