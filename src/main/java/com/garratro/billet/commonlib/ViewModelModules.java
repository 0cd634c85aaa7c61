package com.garratro.billet.commonlib;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstalledIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import E4.IntoMap;
import E4.LazyClassKey;

import app.annotation2.Binds;
import app.annotation2.Module;
import app.annotation2.Provides;

import app.hilt.ActivityRetainedComponent;
import app.hilt.ViewModelComponent;

import p4.OriginatingElement;

@OriginatingElement(
    topLevelClass = CountryViewModel.class
)
public final class ViewModelModules {
  private ViewModelModules() {
  }

  /**
   * Registers CountryViewModel's class key in the activity-retained scope. The value true serves
   * only as a presence flag.
   */
  @Module
  @InstalledIn(ActivityRetainedComponent.class)
  public static final class KeySetModule {
    private KeySetModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }

  @Module
  @InstalledIn(ViewModelComponent.class)
  public abstract static class ViewModelBindings {
    private ViewModelBindings() {
    }

    /**
     * Binds the instance in the view-model component under the same class key that KeySetModule
     * registers. The two keys must match for the view model to be found.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(CountryViewModel vm);
  }
}
