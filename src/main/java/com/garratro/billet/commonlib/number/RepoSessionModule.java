/*
 * Registers FragmentNumberSaViewModel with Hilt's view-model map, using its lazy class key in both
 * parts. In the view-model component, a binding adds the instance to the map. In the
 * activity-retained component, a true key-set entry lists the class.
 */
package com.garratro.billet.commonlib.number;

import dagger.multibindings.IntoMap;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentNumberSaViewModel.class
)
public final class RepoSessionModule {
  private RepoSessionModule() {
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class RepoSessionViewModelModule {
    private RepoSessionViewModelModule() {
    }

    @IntoMap
    @dagger.multibindings.LazyClassKey(FragmentNumberSaViewModel.class)
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FragmentNumberSaViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class RepoSessionFlagModule {
    private RepoSessionFlagModule() {
    }

    @IntoMap
    @dagger.multibindings.LazyClassKey(FragmentNumberSaViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // A constant, and RepoSessionKeySetProvider returns this same value.
      return true;
    }
  }
}
