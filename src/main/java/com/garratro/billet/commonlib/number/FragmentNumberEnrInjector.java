/*
 * Entry point installed in FragmentComponent; the fragment's component is cast to this type so
 * inject can fill a NumberEntryFragment.
 */
package com.garratro.billet.commonlib.number;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NumberEntryFragment.class
)
@GeneratedEntryPoint
public interface FragmentNumberEnrInjector {
  void inject(NumberEntryFragment fragment);
}
