/*
 * Declares the Hilt entry point, installed in the fragment component, whose only method injects
 * the fields of a FragmentRegisterCommon.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = FragmentRegisterCommon.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentRegisterCommonInjector {
  void injectFragmentRegisterCommon(FragmentRegisterCommon fragmentRegisterCommon);
}
