/*
 * Registers MasaarCardsViewModel with Hilt through two nested modules that must use the same
 * LazyClassKey. One module binds the view model into the view-model map of ViewModelComponent. The
 * other puts a true marker into the key set of ActivityRetainedComponent, and that marker lets
 * Hilt's factory recognise the class.
 */
package com.garratro.billet.clientv2.masaar.cards;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.Module;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MasaarCardsViewModel.class
)
public final class CardsViewModelModule {
  /**
   * The outer class only groups the modules and is never instantiated.
   */
  private CardsViewModelModule() {
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class CardsViewModelBindingModule {
    private CardsViewModelBindingModule() {
    }

    @IntoMap
    @LazyClassKey(MasaarCardsViewModel.class)
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindCardsViewModel(MasaarCardsViewModel _vm);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class CardsViewModelKeyModule {
    private CardsViewModelKeyModule() {
    }

    @IntoMap
    @LazyClassKey(MasaarCardsViewModel.class)
    @dagger.Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean isCardsViewModelKeyEnabled() {
      // Only the map entry for this key matters, so the value is a fixed true.
      return true;
    }
  }
}
