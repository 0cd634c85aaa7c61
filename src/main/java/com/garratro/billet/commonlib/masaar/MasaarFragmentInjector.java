package com.garratro.billet.commonlib.masaar;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for FragmentRegisterMasaar, installed in the fragment component that performs the
 * injection.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FragmentRegisterMasaar.class)
@GeneratedEntryPoint
public interface MasaarFragmentInjector {

    void injectMasaarFragment(FragmentRegisterMasaar fragment);
}
