package com.garratro.billet.clientv2.masaar.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.A0_2;

import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

public abstract class DialogEditCardHiltBase extends androidx.fragment.app.o_2 implements d_2 {
  // Generated component holder state.
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private volatile g_2 componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  DialogEditCardHiltBase() {
    super();
  }

  DialogEditCardHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs only once. The wrapper and the flag both come from the base context seen at that time.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.J8(), this);
      contextFixDisabled = dagger.hilt.android.flags.a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // Null until the first attach. After that, if contextFixDisabled is set, the cached wrapper is
    // returned even when the base context is gone.
    if (super.J8() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @androidx.annotation.i_2
  @androidx.annotation.L_2
  public void S9(Activity activity) {
    super.S9(activity);

    // Captured before ensureContextWrapper. On the first attach it is null, so the check passes.
    ContextWrapper wrapper = this.contextWrapper;
    f_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    // T9 also calls inject. The injected flag makes whichever call comes second do nothing.
    inject();
  }

  @androidx.annotation.i_2
  @Override
  public void T9(Context context) {
    super.T9(context);

    ensureContextWrapper();

    inject();
  }

  @Override
  public LayoutInflater fa(Bundle savedInstanceState) {
    LayoutInflater inflater = super.fa(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public A0_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final g_2 componentManager() {
    // Double-checked locking. Volatile is needed so other threads see a fully built instance.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so a failing inject is not attempted again.
      injected = true;
      ((DialogEditCardComponent) generatedComponent()).inject((DialogEditCardMasaar) r4.i_2.a(this));
    }
  }
}
