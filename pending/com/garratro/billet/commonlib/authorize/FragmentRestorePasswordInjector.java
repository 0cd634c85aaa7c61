package com.garratro.billet.commonlib.authorize;

import dagger.hilt.InstallIn;

/**
 * Entry point the component uses to inject the fields of FragmentRestorePassword.
 */
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = FragmentRestorePassword.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentRestorePasswordInjector {
  void injectFragmentRestorePassword(FragmentRestorePassword fragmentRestorePassword);
}
