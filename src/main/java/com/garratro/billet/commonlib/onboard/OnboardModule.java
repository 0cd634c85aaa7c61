/*
 * Registers FragmentOnboardViewModel with Hilt's view-model maps through two modules keyed by the
 * same class. OnboardBindsModule, in the view-model component, maps that class key to the injected
 * view model itself. OnboardFlagModule, in the activity-retained component, adds the same key to
 * the HiltViewModelMap key set with a true value. The outer class has a private constructor and
 * only groups the two.
 */
package com.garratro.billet.commonlib.onboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link FragmentOnboardViewModel} in the view model map.
 */
@OriginatingElement(
    topLevelClass = FragmentOnboardViewModel.class
)
public final class OnboardModule {
  private OnboardModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class OnboardBindsModule {
    private OnboardBindsModule() {
    }

    @IntoMap
    @LazyClassKey(FragmentOnboardViewModel.class)
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FragmentOnboardViewModel viewmodel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class OnboardFlagModule {
    private OnboardFlagModule() {
    }

    @IntoMap
    @LazyClassKey(FragmentOnboardViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provideFlag(
        ) {
      // Returns a constant; the entry exists so the class key is present in the key-set map.
      return true;
    }
  }
}
