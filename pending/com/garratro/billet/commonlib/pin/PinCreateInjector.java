package com.garratro.billet.commonlib.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the fragment component, which is cast to this type before FragmentPinCreate is
 * injected.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentPinCreate.class
)
@GeneratedEntryPoint
public interface PinCreateInjector {
  void inject(FragmentPinCreate fragment);
}
