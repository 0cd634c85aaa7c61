/*
 * Hilt entry point installed in the fragment component; HiltInjectedFragment casts its generated
 * component to this type and calls inject to fill UserProfileDialog's fields.
 */
package com.garratro.billet.clientv2.userprofile;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserProfileDialog.class
)
@GeneratedEntryPoint
public interface DialogUserProfileComponent {
  void inject(UserProfileDialog userProfileDialog);
}
