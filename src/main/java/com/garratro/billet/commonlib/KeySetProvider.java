/*
 * Supplies the Boolean key-set flag that Hilt reads for CountryViewModel. Every call forwards to
 * KeySetModule.provideEnabled, so the value is always true.
 */
package com.garratro.billet.commonlib;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class KeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideViewModelKeySet();
  }

  public static KeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideViewModelKeySet() {
    return ViewModelModules.KeySetModule.provideEnabled();
  }

  /**
   * Java initializes this holder on the first call to create, so all callers then share one
   * instance.
   */
  private static final class InstanceHolder {
    private static final KeySetProvider INSTANCE = new KeySetProvider();
  }
}
