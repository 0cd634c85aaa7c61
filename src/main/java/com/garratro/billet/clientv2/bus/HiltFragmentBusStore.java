package com.garratro.billet.clientv2.bus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Base for FragmentBusStore; injects through BusStoreInjector.injectStore once per instance.
 */
public abstract class HiltFragmentBusStore extends q_2 implements r4.d_2 {

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  private boolean injected = false;

  HiltFragmentBusStore(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltFragmentBusStore() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      // Both fields derive from super.J8() as read at the first wrap.
      wrappedContext = g_2.b(super.J8(), this);
      needsContextCheck = dagger.hilt.android.flags.a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // Null only if super.J8() is null and no flagged wrap has happened.
    if (super.J8() == null && !needsContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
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

  /**
   * Overridable; componentManager calls it at most once per instance.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  @L_2
  @i_2
  public void S9(Activity activity) {
    super.S9(activity);
    // Read before ensureContextWrapper, which fills the field on the first attach.
    ContextWrapper wrappedContext = this.wrappedContext;
    r4.f_2.d(
        wrappedContext == null || g_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set first: S9 and T9 may both run, but injection happens once.
      injected = true;
      ((BusStoreInjector) generatedComponent()).injectStore((FragmentBusStore) r4.i_2.a(this));
    }
  }

  @i_2
  @Override
  public void T9(Context context) {
    super.T9(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater fa(Bundle savedInstanceState) {
    // A copy is returned; the superclass inflater keeps its context.
    LayoutInflater inflater = super.fa(savedInstanceState);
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
}
