/*
 * Entry point in the fragment component that DialogTopupHiltBase.inject casts to when it fills
 * DialogTopupMasaar's fields.
 */
package com.garratro.billet.clientv2.masaar.cards;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogTopupMasaar.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogTopupComponent {
  void inject(DialogTopupMasaar fragment);
}
