package com.garratro.billet.clientv2.masaar.activity;

import dagger.internal.e_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * Holds no state and supplies the constant from ActivityViewModelKeyModule, so every create() call
 * returns one shared instance.
 */
@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class ActivityViewModelKeySetFactory implements dagger.internal.h_2<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static ActivityViewModelKeySetFactory create() {
    return ActivityViewModelKeySetFactory.ActivityInstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return FragmentDriverShiftsModule.ActivityViewModelKeyModule.provideViewModelEnabled();
  }

  /**
   * INSTANCE is built on the first create(), and class initialization runs that only once across
   * threads.
   */
  private static final class ActivityInstanceHolder {
    private static final ActivityViewModelKeySetFactory INSTANCE = new ActivityViewModelKeySetFactory();
  }
}
