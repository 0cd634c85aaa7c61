package com.garratro.billet.clientv2.bus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.appcompat.app.s_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Base class that injects its DialogSearchHistoryBus subclass once.
 */
public abstract class HiltSearchHistoryDialog extends s_2
   implements r4.d_2 {

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  private boolean injected = false;

  HiltSearchHistoryDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltSearchHistoryDialog() {
    super();
  }

  private void ensureContextWrapper() {
    // Only the first call with a null wrapper sets both fields; later calls keep them.
    if (wrappedContext == null) {
      wrappedContext = g_2.b(super.J8(), this);
      needsContextCheck = dagger.hilt.android.flags.a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // Returns null only before any wrap while needsContextCheck is false.
    if (super.J8() == null && !needsContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @L_2
  @i_2
  @Override
  public void S9(Activity activity) {
    super.S9(activity);
    // Local copy taken before ensureContextWrapper, so the check judges a previous attach, not
    // this one.
    ContextWrapper wrappedContext = this.wrappedContext;
    r4.f_2.d(
        wrappedContext == null || g_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  @i_2
  public void T9(Context context) {
    super.T9(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater fa(Bundle savedInstanceState) {
    LayoutInflater inflater = super.fa(savedInstanceState);
    // Cloning leaves the superclass inflater untouched; only the copy uses the g_2.c context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // The flag comes before the inject call, so a second attach or a failed inject never injects
      // again.
      injected = true;
      ((SearchHistoryBusComponent) generatedComponent()).inject((DialogSearchHistoryBus) r4.i_2.a(this));
    }
  }
}
