/*
 * Hilt entry point, installed in the fragment component, that injects a FragmentCardsOld.
 */
package com.garratro.billet.clientv2.tags;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentCardsOld.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentCardsOldComponent {
  /**
   * Fills the passed fragment's injected fields from bindings in the fragment component.
   */
  void inject(FragmentCardsOld injectedInstance);
}
