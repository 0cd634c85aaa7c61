package com.garratro.billet.clientv2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.fragment.app.q_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * Base for FragmentActiveTickets only. injectOnce casts this to that type and the component to
 * ActiveTicketsInjector, so other subclasses fail on attach.
 */
public abstract class HiltDialogFragment extends q_2 implements d_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFlag;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltDialogFragment() {
  }

  HiltDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    // Runs once. The wrapper and contextFlag stay bound to the first base context seen.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.J8(), this);
      contextFlag = a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    if (super.J8() == null && !contextFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final g_2 componentManager() {
    // The volatile read with a locked re-check builds at most one manager, even with concurrent
    // callers.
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
   * Creates a ComponentManager.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * Injects the fragment once it is attached to its activity.
   */
  @L_2
  @androidx.annotation.i_2
  @Override
  public void S9(Activity activity) {
    super.S9(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach always passes. Any later attach must resolve to the same Activity.
    boolean isSameActivity = wrapper == null || g_2.d(wrapper) == activity;
    f_2.d(isSameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  protected void injectOnce() {
    // The guard makes the S9 and T9 calls inject only once. The flag is set before injecting.
    if (!injected) {
      injected = true;
      ((ActiveTicketsInjector) generatedComponent()).inject((FragmentActiveTickets) r4.i_2.a(this));
    }
  }

  @androidx.annotation.i_2
  @Override
  public void T9(Context context) {
    super.T9(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater fa(Bundle savedInstanceState) {
    LayoutInflater result = super.fa(savedInstanceState);
    return result.cloneInContext(g_2.c(result, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.A0_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
