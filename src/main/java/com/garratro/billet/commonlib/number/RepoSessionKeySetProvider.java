/*
 * Supplies the Boolean key-set entry for FragmentNumberSaViewModel by delegating to
 * RepoSessionFlagModule.provideEnabled, which always returns true.
 */
package com.garratro.billet.commonlib.number;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RepoSessionKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static RepoSessionKeySetProvider create() {
    // The nested holder creates the single instance on first access, and every create call returns
    // that same stateless object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean isEnabled() {
    return RepoSessionModule.RepoSessionFlagModule.provideEnabled();
  }

  private static final class InstanceHolder {
    private static final RepoSessionKeySetProvider INSTANCE = new RepoSessionKeySetProvider();
  }
}
