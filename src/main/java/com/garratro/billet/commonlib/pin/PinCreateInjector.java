package com.garratro.billet.commonlib.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the fragment component, which is cast to this type before PinCreateFragment is
 * injected.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PinCreateFragment.class
)
@GeneratedEntryPoint
public interface PinCreateInjector {
  void inject(PinCreateFragment fragment);
}
