package com.garratro.billet.clientv2.masaar.activity;

import E4.d_2;
import E4.f_2;

import androidx.lifecycle.x0_2;

import app.annotation2.a_2;
import app.annotation2.h_2;
import app.annotation2.i_2;

import dagger.hilt.e_2;

/**
 * Registers MasaarActivitiesViewModel. One nested module records its class key, and the other
 * binds the instance under that key.
 */
@p4.a_2(
    topLevelClass = MasaarActivitiesViewModel.class
)
public final class FragmentDriverShiftsModule {
  private FragmentDriverShiftsModule() {
  }

  @h_2
  @e_2(h4.b_2.class)
  public static final class ActivityViewModelKeyModule {
    private ActivityViewModelKeyModule() {
    }

    @d_2
    @f_2(MasaarActivitiesViewModel.class)
    @i_2
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static boolean provideViewModelEnabled() {
      // Always returns true; the key on this method carries the meaning.
      return true;
    }
  }

  @h_2
  @e_2(h4.f_2.class)
  public abstract static class ActivityViewModelBindingModule {
    private ActivityViewModelBindingModule() {
    }

    /**
     * Removing this binding drops MasaarActivitiesViewModel from the keyed bindings.
     */
    @d_2
    @f_2(MasaarActivitiesViewModel.class)
    @a_2
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract x0_2 bindViewModel(MasaarActivitiesViewModel viewModel);
  }
}
