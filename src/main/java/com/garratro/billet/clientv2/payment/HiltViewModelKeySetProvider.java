/*
 * Dagger factory for the view model key-set boolean. get and getKeySetEnabled both return
 * KeySetModule.isEnabled(). create hands out one shared instance, held in a nested class that is
 * loaded on first access.
 */
package com.garratro.billet.clientv2.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class HiltViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return getKeySetEnabled();
  }

  /**
   * Every call returns the same instance; the factory holds no state.
   */
  public static HiltViewModelKeySetProvider create() {
    return SingletonHolder.getInstance();
  }

  public static boolean getKeySetEnabled() {
    return ViewModelModule.KeySetModule.isEnabled();
  }

  private static final class SingletonHolder {
    private static final HiltViewModelKeySetProvider INSTANCE = new HiltViewModelKeySetProvider();

    static HiltViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
