package com.garratro.billet.clientv2.masaar.cards;

import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@dagger.internal.e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class CardsViewModelKeySetProvider implements h_2<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  public static CardsViewModelKeySetProvider create() {
    return CardsViewModelKeySetHolder.getInstance();
  }

  public static boolean provideKeySetValue() {
    return CardsViewModelModule.CardsViewModelKeyModule.isCardsViewModelKeyEnabled();
  }

  // Lazily created shared instance.
  private static final class CardsViewModelKeySetHolder {
    /**
     * The JVM runs this initializer once, on first use of the holder class, so no lock is needed.
     */
    private static final CardsViewModelKeySetProvider instance = new CardsViewModelKeySetProvider();

    static CardsViewModelKeySetProvider getInstance() {
      return instance;
    }
  }
}
