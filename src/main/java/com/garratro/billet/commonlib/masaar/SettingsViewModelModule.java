/*
 * Registers ChooseLoginViewModel with the library's view-model maps under its class key.
 * SettingsFlagModule adds a true entry to the key set in the activity-retained component, and
 * SettingsBindingModule binds the injected ChooseLoginViewModel as a ViewModel in the view-model
 * component under the same key.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ChooseLoginViewModel.class
)
public final class SettingsViewModelModule {
  /**
   * Only a holder for the nested modules; the private constructor blocks instances.
   */
  private SettingsViewModelModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SettingsFlagModule {
    private SettingsFlagModule() {
    }

    @dagger.multibindings.IntoMap
    @LazyClassKey(ChooseLoginViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class SettingsBindingModule {
    private SettingsBindingModule() {
    }

    @dagger.multibindings.IntoMap
    @LazyClassKey(ChooseLoginViewModel.class)
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ChooseLoginViewModel viewModel);
  }
}
