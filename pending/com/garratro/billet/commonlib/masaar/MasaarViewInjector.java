package com.garratro.billet.commonlib.masaar;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for MasaarView, installed in the fragment component that injects it.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MasaarView.class)
@GeneratedEntryPoint
public interface MasaarViewInjector {

    void injectMasaarView(MasaarView view);
}
