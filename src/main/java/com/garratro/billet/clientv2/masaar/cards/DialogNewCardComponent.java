/*
 * Entry point in the fragment component that DialogNewCardHiltBase.inject casts to when it fills
 * DialogNewCardMasaar's fields.
 */
package com.garratro.billet.clientv2.masaar.cards;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogNewCardMasaar.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogNewCardComponent {
  void inject(DialogNewCardMasaar fragment);
}
