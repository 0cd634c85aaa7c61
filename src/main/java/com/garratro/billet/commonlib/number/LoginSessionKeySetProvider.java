/*
 * Supplies the Boolean key-set entry for NumberViewModel by delegating to
 * LoginSessionFlagModule.provideEnabled, which always returns true.
 */
package com.garratro.billet.commonlib.number;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginSessionKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static LoginSessionKeySetProvider create() {
    // The nested holder builds the single stateless instance on first access, and every call
    // returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean isEnabled() {
    return LoginSessionModule.LoginSessionFlagModule.provideEnabled();
  }

  private static final class InstanceHolder {
    private static final LoginSessionKeySetProvider INSTANCE = new LoginSessionKeySetProvider();
  }
}
