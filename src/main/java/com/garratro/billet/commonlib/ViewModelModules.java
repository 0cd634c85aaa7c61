/*
 * Registers CountryViewModel with Hilt's view-model support through two modules. One goes into the
 * activity-retained component and puts the class into the key set. The other goes into the
 * view-model component and binds the class into the map of ViewModels.
 */
package com.garratro.billet.commonlib;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CountryViewModel.class
)
public final class ViewModelModules {
  private ViewModelModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeySetModule {
    private KeySetModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // Only the map key matters for the key set; the value is a constant true.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindings {
    private ViewModelBindings() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(CountryViewModel vm);
  }
}
