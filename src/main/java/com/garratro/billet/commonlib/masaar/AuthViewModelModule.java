package com.garratro.billet.commonlib.masaar;

import E4.f_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.annotation2.h_2;
import app.annotation2.i_2;

@p4.a_2(
    topLevelClass = AuthViewModel.class
)
public final class AuthViewModelModule {
  private AuthViewModelModule() {
  }

  @h_2
  @InstallIn(h4.b_2.class)
  public static final class AuthViewModelFlagModule {
    private AuthViewModelFlagModule() {
    }

    @E4.d_2
    @f_2(AuthViewModel.class)
    @i_2
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // Always returns true, so this key is never switched off here.
      return true;
    }
  }

  @h_2
  @InstallIn(h4.f_2.class)
  public abstract static class AuthViewModelBindingModule {
    private AuthViewModelBindingModule() {
    }

    @E4.d_2
    @f_2(AuthViewModel.class)
    @f4.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(AuthViewModel viewModel);
  }
}
