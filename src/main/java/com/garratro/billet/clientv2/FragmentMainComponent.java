/*
 * Hilt entry point in FragmentComponent exposing inject for FragmentMain, which fills the fields
 * of a fragment that already exists.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = FragmentMain.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentMainComponent {
  void inject(FragmentMain fragmentMain);
}
