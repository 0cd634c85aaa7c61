package com.garratro.billet.commonlib.masaar;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for FragmentLoginMasaar, installed in the fragment component that performs the
 * injection.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FragmentLoginMasaar.class)
@GeneratedEntryPoint
public interface LoginMasaarInjector {

    void injectLoginFragment(FragmentLoginMasaar fragment);
}
