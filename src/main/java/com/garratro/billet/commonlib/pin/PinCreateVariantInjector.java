package com.garratro.billet.commonlib.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the fragment component, which is cast to this type before injecting
 * PinSetupFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PinSetupFragment.class
)
@GeneratedEntryPoint
public interface PinCreateVariantInjector {
  void inject(PinSetupFragment fragment);
}
