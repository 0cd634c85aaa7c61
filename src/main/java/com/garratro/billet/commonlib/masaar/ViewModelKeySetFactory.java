/*
 * Supplies the Boolean key-set entry from a shared singleton: create returns the one instance held
 * by ViewModelKeySetHolder, and get delegates to isEnabled, which returns
 * AuthViewModelFlagModule.provideEnabled, always true.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetFactory implements Factory<Boolean> {
  public static ViewModelKeySetFactory create() {
    return ViewModelKeySetHolder.getInstance();
  }

  public static boolean isEnabled() {
    return AuthViewModelModule.AuthViewModelFlagModule.provideEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  /**
   * The holder class is initialized on first access to getInstance, so the instance is built
   * lazily and once, without explicit locking.
   */
  private static final class ViewModelKeySetHolder {
    private static final ViewModelKeySetFactory instance = new ViewModelKeySetFactory();

    static ViewModelKeySetFactory getInstance() {
      return instance;
    }
  }
}
