/*
 * Dagger factory for ViewmodelActivitiesMasaar's key-set entry. get() boxes the boolean from
 * FragmentDriverShiftsModule.ActivityViewModelKeyModule, and create() always hands back one shared
 * instance.
 */
package com.garratro.billet.clientv2.masaar.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ActivityViewModelKeySetFactory implements dagger.internal.Factory<Boolean> {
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

  private static final class ActivityInstanceHolder {
    /**
     * Kept in a nested holder class, so the JVM initializes it lazily on the first create() call.
     */
    private static final ActivityViewModelKeySetFactory INSTANCE = new ActivityViewModelKeySetFactory();
  }
}
