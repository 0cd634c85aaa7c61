package com.garratro.billet.clientv2.masaar;

import E4.d_2;
import E4.f_2;

import androidx.lifecycle.x0_2;

import app.annotation2.a_2;
import app.annotation2.h_2;
import app.annotation2.i_2;

import dagger.hilt.e_2;

/**
 * Registers MainViewModel. One nested module records its class key, and the other binds the
 * instance under that same key.
 */
@p4.a_2(
    topLevelClass = MainViewModel.class
)
public final class HiltViewModelModule {
  private HiltViewModelModule() {
  }

  @h_2
  @e_2(h4.b_2.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @d_2
    @f_2(MainViewModel.class)
    @i_2
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static boolean provideViewModelEnabled() {
      // The value is always true; the key on this method carries the meaning.
      return true;
    }
  }

  @h_2
  @e_2(h4.f_2.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    /**
     * Removing this binding drops MainViewModel from the keyed bindings.
     */
    @d_2
    @f_2(MainViewModel.class)
    @a_2
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract x0_2 bindViewModel(MainViewModel viewModel);
  }
}
