/*
 * Supplies the Boolean key-set marker for MasaarCardsViewModel by reading it from
 * CardsViewModelKeyModule, and hands out one shared factory instance kept in a nested holder
 * class.
 */
package com.garratro.billet.clientv2.masaar.cards;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class CardsViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  public static CardsViewModelKeySetProvider create() {
    // The holder class is initialised on the first create call, so the shared instance is built
    // once without any locking here.
    return CardsViewModelKeySetHolder.getInstance();
  }

  public static boolean provideKeySetValue() {
    // Always true, because isCardsViewModelKeyEnabled returns a constant.
    return CardsViewModelModule.CardsViewModelKeyModule.isCardsViewModelKeyEnabled();
  }

  // Lazily created shared instance.
  private static final class CardsViewModelKeySetHolder {
    private static final CardsViewModelKeySetProvider instance = new CardsViewModelKeySetProvider();

    static CardsViewModelKeySetProvider getInstance() {
      return instance;
    }
  }
}
