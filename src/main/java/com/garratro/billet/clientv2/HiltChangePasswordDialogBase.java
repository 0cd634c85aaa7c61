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

public abstract class HiltChangePasswordDialogBase extends o_2 implements d_2 {
  private ContextWrapper contextWrapper;
  private boolean getContextFixEnabled;
  private volatile g_2 componentManagerCache;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  HiltChangePasswordDialogBase() {}

  HiltChangePasswordDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper is built once, from the first context seen, and is kept afterwards. The flag read
   * here decides what getContext() returns after detach.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      getContextFixEnabled = a_2.a(super.getContext());
    }
  }

  /**
   * Returns null while detached unless the flag was set on an earlier attach. Otherwise it returns
   * the wrapper, building it on first use.
   */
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
    // A second attach must come from the same activity that the wrapper wraps. A different
    // activity fails here instead of reusing the old wrapper.
    f_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both onAttach overloads inject, and the injected flag limits injection to one run per
    // fragment instance.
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
    // Inflated views get a context derived from this fragment's wrapper, not the bare inflater
    // context.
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

  /**
   * The volatile field plus the lock mean that concurrent first calls create only one manager.
   */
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
      ((DialogChangePasswordDskComponent) generatedComponent())
              .inject(((ChangePasswordDialog) r4.i_2.a(this)));
    }
  }
}
