/*
 * Supplies the key-set flag for LoginViewModel by reading
 * AuthorizeViewModelModule.FlagProvider.isEnabled, which returns true. A single shared instance is
 * returned by create.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class ViewModelKeySetFactoryA implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from keySetValue is boxed into a Boolean on each call.
    return keySetValue();
  }

  public static ViewModelKeySetFactoryA create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean keySetValue() {
    return AuthorizeViewModelModule.FlagProvider.isEnabled();
  }

  /**
   * The holder class is initialised on the first create call, so the single instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ViewModelKeySetFactoryA INSTANCE = new ViewModelKeySetFactoryA();
  }
}
