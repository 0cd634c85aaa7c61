/*
 * Registers LoginViewModel with Hilt's view-model support in two parts. One module puts the view
 * model into the view-model map of ViewModelComponent. The other adds the LoginViewModel key,
 * flagged true, to the key set in ActivityRetainedComponent.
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
    topLevelClass = LoginViewModel.class
)
public final class AuthorizeViewModelModule {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private AuthorizeViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    public abstract ViewModel bindViewModel(LoginViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class FlagProvider {
    private FlagProvider() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    public static boolean isEnabled(){
      // ViewModelKeySetFactoryA reads this value as the key-set flag for LoginViewModel.
      return true;
    }
  }

}
