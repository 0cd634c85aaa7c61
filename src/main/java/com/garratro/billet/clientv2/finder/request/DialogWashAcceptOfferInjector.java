/*
 * Declares the entry point the fragment component implements for DialogWashAcceptOffer;
 * HiltDialogWashAcceptOffer.inject casts its component to this type and calls it.
 */
package com.garratro.billet.clientv2.finder.request;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogWashAcceptOffer.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogWashAcceptOfferInjector {
  void injectDialogWashAcceptOffer(DialogWashAcceptOffer dialogWashAcceptOffer);
}
