/*
 * Hilt modules for ViewmodelActivitiesMasaar. The key-set part goes into ActivityRetainedComponent
 * and the binding part into ViewModelComponent. The outer class is only a holder, with a private
 * constructor.
 */
package com.garratro.billet.clientv2.masaar.activity;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

/**
 * Registers ViewmodelActivitiesMasaar. One nested module records its class key, and the other
 * binds the instance under that key.
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ViewmodelActivitiesMasaar.class
)
public final class FragmentDriverShiftsModule {
  private FragmentDriverShiftsModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ActivityViewModelKeyModule {
    /**
     * The private constructor stops instances being made outside FragmentDriverShiftsModule.
     */
    private ActivityViewModelKeyModule() {
    }

    @IntoMap
    @LazyClassKey(ViewmodelActivitiesMasaar.class)
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provideViewModelEnabled() {
      // A constant true. ActivityViewModelKeySetFactory calls this same method to produce its
      // value.
      return true;
    }
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ActivityViewModelBindingModule {
    /**
     * Private, so the abstract module cannot be instantiated or subclassed outside
     * FragmentDriverShiftsModule.
     */
    private ActivityViewModelBindingModule() {
    }

    /**
     * Removing this binding drops ViewmodelActivitiesMasaar from the keyed bindings.
     */
    @IntoMap
    @LazyClassKey(ViewmodelActivitiesMasaar.class)
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(ViewmodelActivitiesMasaar viewModel);
  }
}
