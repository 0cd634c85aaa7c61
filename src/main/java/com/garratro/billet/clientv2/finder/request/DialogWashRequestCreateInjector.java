/*
 * Declares the entry point the fragment component implements for DialogWashRequestCreate;
 * HiltDialogWashRequestCreate.inject reaches it by casting its component to this interface.
 */
package com.garratro.billet.clientv2.finder.request;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogWashRequestCreate.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogWashRequestCreateInjector {
  void injectDialogWashRequestCreate(DialogWashRequestCreate dialogWashRequestCreate);
}
