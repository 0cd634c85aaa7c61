/*
 * Entry point in FragmentComponent; HiltOnboardFragmentBase casts its generated component to this
 * type and calls inject with an OnboardFragment.
 */
package com.garratro.billet.commonlib.onboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnboardFragment.class
)
@GeneratedEntryPoint
public interface OnboardFragmentInjector {
  void inject(OnboardFragment fragment);
}
