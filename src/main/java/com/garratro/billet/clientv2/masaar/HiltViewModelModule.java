/*
 * Registers MainViewModel with Hilt's view model support through two nested modules. One adds an
 * entry under MainViewModel's class key to the key set in ActivityRetainedComponent. The other
 * binds the MainViewModel instance into the view model map in ViewModelComponent under that same
 * key.
 */
package com.garratro.billet.clientv2.masaar;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class HiltViewModelModule {
  private HiltViewModelModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provideViewModelEnabled() {
      // Returns a constant, so the entry added under MainViewModel's key is always true.
      return true;
    }
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    /**
     * Uses the same class key as the key-set entry, so both maps are keyed by MainViewModel.class.
     */
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(MainViewModel viewModel);
  }
}
