package com.garratro.billet.clientv2.masaar;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * Holds no state and returns the constant from ViewModelKeyModule, so create() always hands back
 * one shared instance.
 */
@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class ViewModelKeySetFactory implements h_2<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static ViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return HiltViewModelModule.ViewModelKeyModule.provideViewModelEnabled();
  }

  /**
   * INSTANCE is built on the first create(), and class initialization runs it only once across
   * threads.
   */
  private static final class InstanceHolder {
    private static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
