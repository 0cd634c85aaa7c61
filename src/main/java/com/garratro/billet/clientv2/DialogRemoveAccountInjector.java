/*
 * Declares, in the fragment-level Hilt component, how an existing DialogRemoveAccount gets its
 * injected fields: the component's inject method sets them on the instance passed in.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = DialogRemoveAccount.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogRemoveAccountInjector {
  /**
   * Receives an existing DialogRemoveAccount and returns nothing.
   */
  void inject(DialogRemoveAccount dialogRemoveAccount);
}
