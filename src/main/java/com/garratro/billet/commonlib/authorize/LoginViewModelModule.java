/*
 * Registers AuthorizationViewModel with Hilt in two places: a binding module in the view-model
 * component adds it to the view-model map under its class key, and a flag module in the
 * activity-retained component adds the same class key to the key set with the value true.
 */
package com.garratro.billet.commonlib.authorize;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Binds the ViewModel into the map of ViewModels and marks its key.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = AuthorizationViewModel.class)
public final class LoginViewModelModule {
  /**
   * Private constructor; the class only groups the nested modules.
   */
  private LoginViewModelModule() {
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class LoginViewModelBindingModule {
    private LoginViewModelBindingModule() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(AuthorizationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindLoginViewModel(AuthorizationViewModel loginViewModel);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelFlagModule {
    private ViewModelFlagModule() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(AuthorizationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideHiltFlag() {
      return true;
    }
  }
}
