package com.garratro.billet.clientv2;

import com.garratro.billet.commonlib.BilletApp;

import dagger.hilt.android.internal.managers.f_2;

import dagger.hilt.android.internal.modules.c_2;

import r4.d_2;

public abstract class HiltAppMainBase extends BilletApp implements d_2 {
  private boolean injected = false;

  /**
   * The builder runs only when the component is first requested, not when the application object
   * is constructed.
   */
  private final dagger.hilt.android.internal.managers.d_2 componentManagerField = new dagger.hilt.android.internal.managers.d_2(new f_2() {
    @Override
    public Object get() {
      return DaggerApplicationComponent
              .builder()
              .applicationContextModule(new c_2(HiltAppMainBase.this))
              .build();
    }
  });

  @Override
  public final dagger.hilt.android.internal.managers.d_2 componentManager() {
    return componentManagerField;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectAppMain() {
    if (!injected) {
      injected = true;
      ((AppMainComponent) generatedComponent())
              .inject((AppMain) r4.i_2.a(this));
    }
  }

  @Override
  @androidx.annotation.i_2
  public void onCreate() {
    // Injection runs before super.onCreate(), so AppMain's fields are already set while the base
    // onCreate runs.
    injectAppMain();
    super.onCreate();
  }
}
