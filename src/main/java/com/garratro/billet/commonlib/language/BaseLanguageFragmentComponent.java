/*
 * An entry point in Hilt's FragmentComponent that BaseLanguageFragment.injectIfNeeded casts to, to
 * inject a FragmentLanguage.
 */
package com.garratro.billet.commonlib.language;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentLanguage.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BaseLanguageFragmentComponent {
  void inject(FragmentLanguage fragment);
}
