/*
 * Entry point in the fragment component that DialogEditCardHiltBase.inject casts to when it fills
 * DialogEditCardMasaar's fields.
 */
package com.garratro.billet.clientv2.masaar.cards;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogEditCardMasaar.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogEditCardComponent {
  void inject(DialogEditCardMasaar fragment);
}
