/*
 * Registers NumberViewModel with Hilt's view-model map in two parts, both under a lazy class key
 * for NumberViewModel. In the view-model component, a binding adds the instance to the map. In the
 * activity-retained component, a key-set entry lists the class.
 */
package com.garratro.billet.commonlib.number;

import dagger.multibindings.IntoMap;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = NumberViewModel.class
)
public final class LoginSessionModule {
  private LoginSessionModule() {
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class LoginSessionViewModelModule {
    private LoginSessionViewModelModule() {
    }

    @IntoMap
    @dagger.multibindings.LazyClassKey(NumberViewModel.class)
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(NumberViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class LoginSessionFlagModule {
    private LoginSessionFlagModule() {
    }

    @IntoMap
    @dagger.multibindings.LazyClassKey(NumberViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // A constant, and LoginSessionKeySetProvider returns this same value.
      return true;
    }
  }
}
