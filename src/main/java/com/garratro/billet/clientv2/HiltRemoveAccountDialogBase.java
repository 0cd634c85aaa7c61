package com.garratro.billet.clientv2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;

import androidx.fragment.app.o_2;

import dagger.hilt.android.flags.a_2;

import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;

import r4.f_2;

public abstract class HiltRemoveAccountDialogBase extends o_2 implements d_2 {
  private ContextWrapper contextWrapper;
  private boolean getContextFixEnabled;
  private volatile g_2 componentManagerCache;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  HiltRemoveAccountDialogBase() {}

  HiltRemoveAccountDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper and the flag are set together on first use and are not reset afterwards, including
   * after detach.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      getContextFixEnabled = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @L_2
  @androidx.annotation.i_2
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach must come from the activity already wrapped. Any other activity fails this
    // check.
    f_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Injection runs from both onAttach overloads. The injected flag limits it to one run per
    // instance.
    injectFragment();
  }

  @Override
  @androidx.annotation.i_2
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater hands views a context derived from this fragment.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.A0_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final g_2 componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((DialogRemoveAccountInjector) generatedComponent())
              .inject(((RemoveAccountDialog) r4.i_2.a(this)));
    }
  }
}
