/*
 * Hilt entry point in the fragment component with one method that injects a FragmentCheckToken;
 * HiltBaseFragment casts its component to this type to call it.
 */
package com.garratro.billet.commonlib;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentCheckToken.class
)
@GeneratedEntryPoint
public interface FragmentBaseInjector {
  void inject(FragmentCheckToken fragmentCheckToken);
}
