/*
 * Declares the entry point the fragment component implements for DialogWashRequestWait;
 * HiltDialogWashRequestWait.inject casts its component to this type to call it.
 */
package com.garratro.billet.clientv2.finder.request;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogWashRequestWait.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogWashRequestWaitInjector {
  void injectDialogWashRequestWait(DialogWashRequestWait dialogWashRequestWait);
}
