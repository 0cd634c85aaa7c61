/*
 * Supplies a Boolean under the HiltViewModelMap.KeySet qualifier. get and isEnabled both return
 * whatever BusHiltModule.FeatureFlagModule.isEnabled() gives at call time, and create always hands
 * back one shared provider.
 */
package com.garratro.billet.clientv2.bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetFlagProvider implements Factory<Boolean> {

  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static ViewModelKeySetFlagProvider create() {
    return SingletonHolder.getInstance();
  }

  public static boolean isEnabled() {
    return BusHiltModule.FeatureFlagModule.isEnabled();
  }

  // Lazily initialised shared instance.
  private static final class SingletonHolder {
    /**
     * The JVM builds this the first time the holder class is used, once and thread-safely, so no
     * lock is needed.
     */
    private static final ViewModelKeySetFlagProvider INSTANCE = new ViewModelKeySetFlagProvider();

    static ViewModelKeySetFlagProvider getInstance() {
      return INSTANCE;
    }
  }
}
