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

public abstract class DialogNewCardHiltBase extends androidx.fragment.app.o_2 implements d_2 {
  // Generated component holder state.
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private volatile g_2 componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  DialogNewCardHiltBase() {
    super();
  }

  DialogNewCardHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs only once. The wrapper and the flag come from the same base context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.J8(), this);
      contextFixDisabled = dagger.hilt.android.flags.a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // Gives null before any attach. Afterwards, with contextFixDisabled set, the cached wrapper is
    // kept even with no base context.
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

    // Read before ensureContextWrapper, so the first attach passes the check with no wrapper yet.
    ContextWrapper wrapper = this.contextWrapper;
    f_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    // Both attach callbacks reach here. The injected flag makes the second call a no-op.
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
    // Double-checked locking. The volatile field makes the locked construction visible to other
    // threads.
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
      // Set first, so an inject that throws is never retried.
      injected = true;
      ((DialogNewCardComponent) generatedComponent()).inject((DialogNewCardMasaar) r4.i_2.a(this));
    }
  }
}
