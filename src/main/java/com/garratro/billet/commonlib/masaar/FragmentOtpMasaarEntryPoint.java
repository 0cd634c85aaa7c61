/*
 * Declares how the fragment component injects a MasaarPinFragment; HiltOtpMasaarFragmentBase casts
 * its component to this interface to call injectFragment.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MasaarPinFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentOtpMasaarEntryPoint {
  void injectFragment(MasaarPinFragment fragment);
}
