/*
 * Declares the method through which the fragment component injects a FragmentMasaar;
 * HiltMasaarFragmentBase casts its component to this interface.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentMasaar.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentMasaarEntryPoint {
  void injectFragmentMasaar(FragmentMasaar fragment);
}
