/*
 * Registers ViewmodelDialogPay with Hilt's view model maps. BindsModule puts the view model into
 * the view-model map in the view model component, keyed lazily by its class. KeySetModule adds the
 * same class key to the key set in the activity-retained component.
 */
package com.garratro.billet.clientv2.payment;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = ViewmodelDialogPay.class)
public final class ViewModelModule {
  private ViewModelModule() {}

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @IntoMap
    @LazyClassKey(ViewmodelDialogPay.class)
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ViewmodelDialogPay viewmodel);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeySetModule {
    private KeySetModule() {}

    @IntoMap
    @LazyClassKey(ViewmodelDialogPay.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      // Always true; HiltViewModelKeySetProvider returns this same value.
      return true;
    }
  }
}
