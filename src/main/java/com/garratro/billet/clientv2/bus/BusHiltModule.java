/*
 * Registers ViewmodelTrainStore with Hilt's view-model support through two nested Dagger modules.
 * FeatureFlagModule, installed in ActivityRetainedComponent, adds the class key to Hilt's
 * view-model key set. ViewModelBindingModule, installed in ViewModelComponent, binds the injected
 * instance into Hilt's view-model map as a ViewModel. Both entries use the same LazyClassKey, so
 * renaming or moving the class means changing both together.
 */
package com.garratro.billet.clientv2.bus;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ViewmodelTrainStore.class
)
public final class BusHiltModule {
  /**
   * The private constructor keeps the outer class from being instantiated; only its nested modules
   * are used.
   */
  private BusHiltModule(

  ) {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class FeatureFlagModule {
    private FeatureFlagModule(

    ) {
    }

    @Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ViewmodelTrainStore.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean isEnabled(

    ) {
      return true;
    }
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class ViewModelBindingModule {
    private ViewModelBindingModule(

    ) {
    }

    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ViewmodelTrainStore.class)
    public abstract ViewModel bindViewModel(ViewmodelTrainStore vm);
  }
}
