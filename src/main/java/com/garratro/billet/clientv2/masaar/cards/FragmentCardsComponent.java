/*
 * Entry point in the fragment component that FragmentCardsHiltBase.inject casts to when it fills
 * FragmentCardsMasaar's fields.
 */
package com.garratro.billet.clientv2.masaar.cards;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentCardsMasaar.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentCardsComponent {
  void inject(FragmentCardsMasaar fragment);
}
