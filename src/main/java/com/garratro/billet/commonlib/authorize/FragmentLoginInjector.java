/*
 * Declares the fragment-component Hilt entry point whose one method injects the fields of a
 * FragmentLogin instance.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = FragmentLogin.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentLoginInjector {
  void injectFragmentLogin(FragmentLogin fragmentLogin);
}
