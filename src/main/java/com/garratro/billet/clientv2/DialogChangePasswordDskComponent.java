/*
 * Hilt entry point installed in FragmentComponent so that component can inject
 * ChangePasswordDialog; OriginatingElement ties this generated interface to that dialog class.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = ChangePasswordDialog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogChangePasswordDskComponent {
  /**
   * Receives an existing ChangePasswordDialog and returns nothing.
   */
  void inject(ChangePasswordDialog dialogChangePasswordDsk);
}
