/*
 * Hilt entry point in FragmentComponent that injects the fields of an existing FragmentImage, tied
 * to it by OriginatingElement.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = FragmentImage.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentImageComponent {
  void inject(FragmentImage fragmentImage);
}
