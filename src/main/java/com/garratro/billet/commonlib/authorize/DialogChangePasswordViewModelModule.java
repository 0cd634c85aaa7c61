/*
 * Registers OtpSimpleViewModel with Hilt's view-model support in two parts. One module puts the
 * view model into the view-model map of ViewModelComponent. The other adds its key, flagged true,
 * to the key set in ActivityRetainedComponent.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.multibindings.LazyClassKey;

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

@OriginatingElement(
    topLevelClass = OtpSimpleViewModel.class
)
public final class DialogChangePasswordViewModelModule {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private DialogChangePasswordViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(OtpSimpleViewModel.class)
    public abstract ViewModel bindViewModel(OtpSimpleViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class FlagProvider {
    private FlagProvider() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(OtpSimpleViewModel.class)
    public static boolean isEnabled(){
      // ViewModelKeySetFactoryB reads this value as the key-set flag for OtpSimpleViewModel.
      return true;
    }
  }

}
