/*
 * An entry point in Hilt's FragmentComponent that BaseLanguageSaFragment.injectIfNeeded uses to
 * inject a FragmentLanguageSa.
 */
package com.garratro.billet.commonlib.language;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentLanguageSa.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentLanguageSaComponent {
  void inject(FragmentLanguageSa fragment);
}
