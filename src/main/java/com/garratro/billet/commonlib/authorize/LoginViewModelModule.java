package com.garratro.billet.commonlib.authorize;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Binds the ViewModel into the map of ViewModels and marks its key.
 */
@p4.a_2(topLevelClass = AuthorizationViewModel.class)
public final class LoginViewModelModule {
  /**
   * Holder for nested modules only, never instantiated.
   */
  private LoginViewModelModule() {
  }

  @f4.h_2
  @InstallIn(h4.f_2.class)
  public abstract static class LoginViewModelBindingModule {
    private LoginViewModelBindingModule() {
    }

    /**
     * Adds AuthorizationViewModel to the view model map, keyed by its class.
     */
    @f4.a_2
    @E4.d_2
    @E4.f_2(AuthorizationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindLoginViewModel(AuthorizationViewModel loginViewModel);
  }

  @f4.h_2
  @InstallIn(h4.b_2.class)
  public static final class ViewModelFlagModule {
    private ViewModelFlagModule() {
    }

    @f4.i_2
    @E4.d_2
    @E4.f_2(AuthorizationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideHiltFlag() {
      return true;
    }
  }
}
