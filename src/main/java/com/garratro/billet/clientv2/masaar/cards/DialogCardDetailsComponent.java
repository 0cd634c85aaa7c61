/*
 * Entry point in the fragment component that DialogCardDetailsHiltBase.inject casts to when it
 * fills DialogCardDetailsMasaar's fields.
 */
package com.garratro.billet.clientv2.masaar.cards;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogCardDetailsMasaar.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogCardDetailsComponent {
  void inject(DialogCardDetailsMasaar fragment);
}
