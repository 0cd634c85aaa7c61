package com.garratro.billet.commonlib.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the fragment component, which is cast to this type before FragmentPinCheck is
 * injected.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentPinCheck.class
)
@GeneratedEntryPoint
public interface PinCheckInjector {
  void inject(FragmentPinCheck fragment);
}
