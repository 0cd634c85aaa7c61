/*
 * Supplies Dagger with the Boolean from OnboardFlagModule.provideFlag, which returns true. The
 * class holds no state, so create hands back one shared instance. That instance is built when the
 * nested holder class first loads, and get simply boxes getFlag's result.
 */
package com.garratro.billet.commonlib.onboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")

public final class OnboardHasViewModelProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return getFlag();
  }

  private static final class InstanceHolder {
    private static final OnboardHasViewModelProvider INSTANCE = new OnboardHasViewModelProvider();
  }

  public static OnboardHasViewModelProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean getFlag() {
    return OnboardModule.OnboardFlagModule.provideFlag();
  }
}
