/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * FragmentRegister has its injected fields set.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = FragmentRegister.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentRegisterInjector {
  void injectFragmentRegister(FragmentRegister fragmentRegister);
}
