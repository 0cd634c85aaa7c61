package com.garratro.billet.clientv2.payment;

import E4.d_2;
import E4.f_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.annotation2.i_2;

@p4.a_2(topLevelClass = ViewmodelDialogPay.class)
public final class ViewModelModule {
  /**
   * Never instantiated; only the nested modules are used.
   */
  private ViewModelModule() {}

  @f4.h_2
  @InstallIn(h4.f_2.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds ViewmodelDialogPay as a ViewModel, keyed by its class.
     */
    @d_2
    @f_2(ViewmodelDialogPay.class)
    @f4.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ViewmodelDialogPay viewmodel);
  }

  @f4.h_2
  @InstallIn(h4.b_2.class)
  public static final class KeySetModule {
    private KeySetModule() {}

    /**
     * Always returns true; the key is ViewmodelDialogPay and only the entry's presence carries
     * meaning.
     */
    @d_2
    @f_2(ViewmodelDialogPay.class)
    @i_2
    @HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      return true;
    }
  }
}
