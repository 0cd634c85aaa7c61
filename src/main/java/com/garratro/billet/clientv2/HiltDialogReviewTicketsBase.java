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

public abstract class HiltDialogReviewTicketsBase extends o_2 implements d_2 {
  private ContextWrapper contextWrapper;
  private boolean getContextFixEnabled;
  private volatile g_2 componentManagerCache;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  HiltDialogReviewTicketsBase() {}

  HiltDialogReviewTicketsBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Set once, from the first context seen, and kept afterwards. The flag stored here controls what
   * getContext() returns while detached.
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
    // A second attach from a different activity fails here instead of reusing a wrapper around the
    // earlier one.
    f_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Called from both onAttach overloads. The injected flag makes only the first call inject.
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
    // Inflated views receive a context derived from this fragment.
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
      ((DialogReviewTicketsComponent) generatedComponent())
              .inject(((DialogReviewTickets) r4.i_2.a(this)));
    }
  }
}
