/*
 * Entry point installed in FragmentComponent. Casting the fragment component to this type gives
 * inject, which fills the fields of a DialogDisplayCard.
 */
package com.garratro.billet.clientv2.tags;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogDisplayCard.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentTagsInjector {
  void inject(DialogDisplayCard dialogDisplayCard);
}
