/*
 * Hilt entry point in the fragment component; HiltChooseAccountFragment casts its generated
 * component to this type and calls inject on first attach.
 */
package com.garratro.billet.commonlib.authentication;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.internal.GeneratedEntryPoint
@OriginatingElement(topLevelClass = FragmentChooseAccount.class)
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface ChooseAccountInjector {

  void inject(FragmentChooseAccount fragment);
}
