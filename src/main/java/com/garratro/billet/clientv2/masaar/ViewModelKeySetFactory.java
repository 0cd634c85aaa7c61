/*
 * Dagger factory for MainViewModel's key-set entry. get() boxes the boolean from
 * HiltViewModelModule.ViewModelKeyModule, and create() always returns one shared instance.
 */
package com.garratro.billet.clientv2.masaar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetFactory implements Factory<Boolean> {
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

  private static final class InstanceHolder {
    /**
     * Holding the instance in a nested class means the JVM builds it on the first create() call.
     */
    private static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
