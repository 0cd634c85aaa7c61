/*
 * Adds AuthViewModel to the library's view-model maps, keyed by its class. AuthViewModelFlagModule
 * puts a true entry into the key set in the activity-retained component, and
 * AuthViewModelBindingModule, in the view-model component, maps the same key to the injected
 * AuthViewModel as a ViewModel.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AuthViewModel.class
)
public final class AuthViewModelModule {
  /**
   * Only a holder for the nested modules; the private constructor blocks instances.
   */
  private AuthViewModelModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class AuthViewModelFlagModule {
    private AuthViewModelFlagModule() {
    }

    @dagger.multibindings.IntoMap
    @LazyClassKey(AuthViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class AuthViewModelBindingModule {
    private AuthViewModelBindingModule() {
    }

    @dagger.multibindings.IntoMap
    @LazyClassKey(AuthViewModel.class)
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(AuthViewModel viewModel);
  }
}
