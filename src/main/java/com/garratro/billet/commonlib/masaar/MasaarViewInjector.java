package com.garratro.billet.commonlib.masaar;

import codegen.OriginatingElement;
import app.hilt.SingletonComponent;
import dagger.hilt.InstallIn;
import generated.GeneratedEntryPoint;

/**
 * Hilt entry point for MasaarView, installed in the singleton component that injects it.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = MasaarView.class)
@GeneratedEntryPoint
public interface MasaarViewInjector {

    void injectMasaarView(MasaarView view);
}
