/*
 * Declares the entry point that lets the FragmentComponent fill the injected fields of an already
 * created DialogContactsAjman.
 */
package com.garratro.billet.clientv2.masaar;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogContactsAjman.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DialogContactsAjmanComponent {
  void inject(DialogContactsAjman dialogContactsAjman);
}
