package com.garratro.billet.clientv2.bus;

import androidx.lifecycle.ViewModel;

import dagger.hilt.e_2;

import app.annotation2.h_2;
import app.annotation2.i_2;

@p4.a_2(
    topLevelClass = BusViewModel.class
)
public final class BusHiltModule {
  /**
   * Private constructor; the class only holds nested modules.
   */
  private BusHiltModule(

  ) {
  }

  @h_2
  @e_2(h4.b_2.class)
  public static final class FeatureFlagModule {
    private FeatureFlagModule(

    ) {
    }

    @i_2
    @E4.d_2
    @E4.f_2(BusViewModel.class)
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static boolean isEnabled(

    ) {
      // Always true; no runtime condition is checked.
      return true;
    }
  }

  @h_2
  @e_2(h4.f_2.class)
  public static abstract class ViewModelBindingModule {
    private ViewModelBindingModule(

    ) {
    }

    /**
     * Abstract: the binding comes from the annotations, and no body runs.
     */
    @f4.a_2
    @dagger.hilt.android.internal.lifecycle.f_2
    @E4.d_2
    @E4.f_2(BusViewModel.class)
    public abstract ViewModel bindViewModel(BusViewModel vm);
  }
}
