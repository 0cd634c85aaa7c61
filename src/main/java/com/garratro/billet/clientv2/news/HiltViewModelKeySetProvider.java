/*
 * Dagger factory for the Boolean key-set entry of NewsViewModel. get returns
 * NewsModule.HiltKeySetModule.isEnabled(), which is true as shown. create returns a single shared
 * instance that the nested holder class builds when it is first used.
 */
package com.garratro.billet.clientv2.news;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
public final class HiltViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static HiltViewModelKeySetProvider create() {
    return HiltViewModelKeySetProvider.Holder.getInstance();
  }

  public static boolean isEnabled() {
    return NewsModule.HiltKeySetModule.isEnabled();
  }

  private static final class Holder {
    private static final HiltViewModelKeySetProvider INSTANCE = new HiltViewModelKeySetProvider();

    static HiltViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
