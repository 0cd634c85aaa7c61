package com.garratro.billet.clientv2.masaar.cards;

import E4.d_2;
import E4.f_2;

import androidx.lifecycle.x0_2;

import app.annotation2.h_2;

@p4.a_2(
    topLevelClass = CardsViewModel.class
)
public final class CardsViewModelModule {
  private CardsViewModelModule() {
  }

  @h_2
  @dagger.hilt.e_2(h4.f_2.class)
  public abstract static class CardsViewModelBindingModule {
    private CardsViewModelBindingModule() {
    }

    @d_2
    @f_2(CardsViewModel.class)
    @f4.a_2
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract x0_2 bindCardsViewModel(CardsViewModel _vm);
  }

  @h_2
  @dagger.hilt.e_2(h4.b_2.class)
  public static final class CardsViewModelKeyModule {
    private CardsViewModelKeyModule() {
    }

    @d_2
    @f_2(CardsViewModel.class)
    @f4.i_2
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static boolean isCardsViewModelKeyEnabled() {
      // Always true, so CardsViewModelKeySetProvider always returns true.
      return true;
    }
  }
}
