package com.garratro.billet.commonlib.language;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

/**
 * BaseLanguageMasaarFragment casts its generated component to this for injection.
 */
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentLanguageMasaar.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentLanguageMasaarComponent {
  void inject(FragmentLanguageMasaar fragment);
}
