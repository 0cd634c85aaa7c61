/*
 * Lets BaseUserSuggestionEnrDialog inject UserSuggestionDialog by casting the fragment component
 * to this interface and calling inject.
 */
package com.garratro.billet.clientv2.enr;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = UserSuggestionDialog.class
)
public abstract interface DialogUserSuggestionEnrEntryPoint {
  abstract void inject(UserSuggestionDialog paramDialogUserSuggestionEnr);
}
