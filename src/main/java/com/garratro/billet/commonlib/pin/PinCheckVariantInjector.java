package com.garratro.billet.commonlib.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the fragment component, which is cast to this type before injecting
 * PinFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PinFragment.class
)
@GeneratedEntryPoint
public interface PinCheckVariantInjector {
  void inject(PinFragment fragment);
}
