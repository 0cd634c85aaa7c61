package com.garratro.billet.commonlib.authentication;

import dagger.hilt.InstallIn;

/**
 * Entry point the component uses to inject the fields of NamePasswordAccountDialog.
 */
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = NamePasswordAccountDialog.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogNamePasswordAccountInjector {
  void injectDialogNamePasswordAccount(NamePasswordAccountDialog namePasswordAccountDialog);
}
