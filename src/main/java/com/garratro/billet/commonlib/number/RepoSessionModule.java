package com.garratro.billet.commonlib.number;

import E4.d_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.annotation2.i_2;

@p4.a_2(
    topLevelClass = FragmentNumberSaViewModel.class
)
public final class RepoSessionModule {
  private RepoSessionModule() {
  }

  /**
   * Binds FragmentNumberSaViewModel into the Hilt view model map under its class key.
   */
  @f4.h_2
  @InstallIn(h4.f_2.class)
  public abstract static class RepoSessionViewModelModule {
    private RepoSessionViewModelModule() {
    }

    @d_2
    @E4.f_2(FragmentNumberSaViewModel.class)
    @f4.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FragmentNumberSaViewModel viewModel);
  }

  /**
   * Adds FragmentNumberSaViewModel to the Hilt key set. Only the key matters, so the value is
   * always true.
   */
  @f4.h_2
  @InstallIn(h4.b_2.class)
  public static final class RepoSessionFlagModule {
    private RepoSessionFlagModule() {
    }

    @d_2
    @E4.f_2(FragmentNumberSaViewModel.class)
    @i_2
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }
}
