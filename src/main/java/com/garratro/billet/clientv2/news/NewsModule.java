/*
 * Hilt modules that register NewsViewModel. HiltKeySetModule, in the activity-retained component,
 * adds a true entry under NewsViewModel's lazy class key to the HiltViewModelMap key set.
 * NewsViewModelBindingModule, in the view-model component, binds NewsViewModel into the view-model
 * map under the same key. Private constructors keep both holders from being instantiated.
 */
package com.garratro.billet.clientv2.news;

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

@OriginatingElement(
    topLevelClass = NewsViewModel.class
)
public final class NewsModule {
  private NewsModule() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class HiltKeySetModule {
    private HiltKeySetModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        NewsViewModel.class
    )
    public static boolean isEnabled() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class NewsViewModelBindingModule {
    private NewsViewModelBindingModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindNewsViewModel(NewsViewModel viewModel);
  }
}
