/*
 * Dagger factory for the key-set flag of AuthorizationViewModel; get and provideKeySetEnabled both
 * return ViewModelFlagModule.provideHiltFlag, which is true.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetEnabled();
  }

  public static ViewModelKeySetProvider create() {
    return ViewModelKeySetHolder.getInstance();
  }

  public static boolean provideKeySetEnabled() {
    return LoginViewModelModule.ViewModelFlagModule.provideHiltFlag();
  }

  /**
   * Holder idiom: the single shared factory is created when this class is first loaded, on the
   * first create call.
   */
  private static final class ViewModelKeySetHolder {
    private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    static ViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
