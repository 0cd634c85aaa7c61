/*
 * Declares the fragment-component Hilt entry point with one method that injects the fields of a
 * DialogUrl.
 */
package com.garratro.billet.commonlib.authentication;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DialogUrl.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogUrlInjector {
  void injectDialogUrl(DialogUrl dialogUrl);
}
