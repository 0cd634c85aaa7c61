/*
 * Holds AppMain's application component and injects AppMain before the rest of startup. The
 * component manager is created with the object. Its supplier builds the component from
 * DaggerApplicationComponent with this application as the context module, and generatedComponent()
 * asks the manager for it.
 */
package com.garratro.billet.clientv2;

import com.garratro.billet.commonlib.BilletApp;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltAppMainBase extends BilletApp implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManagerField = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApplicationComponent
              .builder()
              .applicationContextModule(new ApplicationContextModule(HiltAppMainBase.this))
              .build();
    }
  });

  @Override
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
    return componentManagerField;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectAppMain() {
    // Runs once: the flag is set before casting generatedComponent() to AppMainComponent, so a
    // repeat call, or one after a failed injection, does nothing.
    if (!injected) {
      injected = true;
      ((AppMainComponent) generatedComponent())
              .inject((AppMain) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @androidx.annotation.CallSuper
  public void onCreate() {
    // Injecting before super.onCreate() means AppMain's fields are already set when BilletApp's
    // onCreate runs.
    injectAppMain();
    super.onCreate();
  }
}
