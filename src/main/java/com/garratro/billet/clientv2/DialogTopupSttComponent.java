/*
 * Entry point in the fragment component that lets a CardTopupDialog have its fields set through
 * injectDialogTopupStt.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CardTopupDialog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogTopupSttComponent {
  void injectDialogTopupStt(CardTopupDialog dialogTopupStt);
}
