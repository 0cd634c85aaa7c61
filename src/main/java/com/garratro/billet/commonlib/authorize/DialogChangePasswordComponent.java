/*
 * Entry point installed in FragmentComponent, which makes the fragment component able to fill the
 * fields of a DialogChangePassword.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = DialogChangePassword.class
)
public interface DialogChangePasswordComponent {
  void injectDialogChangePassword(DialogChangePassword fragment);
}
