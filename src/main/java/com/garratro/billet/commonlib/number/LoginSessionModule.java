package com.garratro.billet.commonlib.number;

import E4.d_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.annotation2.i_2;

@p4.a_2(
    topLevelClass = NumberViewModel.class
)
public final class LoginSessionModule {
  private LoginSessionModule() {
  }

  /**
   * Binds NumberViewModel into the Hilt view model map under its class key.
   */
  @f4.h_2
  @InstallIn(h4.f_2.class)
  public abstract static class LoginSessionViewModelModule {
    private LoginSessionViewModelModule() {
    }

    @d_2
    @E4.f_2(NumberViewModel.class)
    @f4.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(NumberViewModel viewModel);
  }

  /**
   * Adds NumberViewModel to the Hilt key set. Only the key matters, so the value is always true.
   */
  @f4.h_2
  @InstallIn(h4.b_2.class)
  public static final class LoginSessionFlagModule {
    private LoginSessionFlagModule() {
    }

    @d_2
    @E4.f_2(NumberViewModel.class)
    @i_2
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }
}
