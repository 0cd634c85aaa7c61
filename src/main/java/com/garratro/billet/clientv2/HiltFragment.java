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

/**
 * Base for QrTicketFragment only. injectOnce casts this to that type, so any other subclass throws
 * ClassCastException on attach.
 */
public abstract class HiltFragment extends o_2 implements d_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFlag;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltFragment() {
  }

  HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.J8(), this);
      contextFlag = a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // While detached this returns null unless contextFlag was set. Otherwise it returns the
    // wrapper that ensureContext built once.
    if (super.J8() == null && !contextFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @L_2
  @androidx.annotation.i_2
  @Override
  public void S9(Activity activity) {
    super.S9(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach has no wrapper yet and always passes. Later attaches must unwrap to the
    // same Activity or the check fails.
    boolean isSameActivity = wrapper == null || g_2.d(wrapper) == activity;
    f_2.d(isSameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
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

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void injectOnce() {
    // Both attach callbacks call this, and the flag turns the second call into a no-op. The flag
    // is set before injecting, so a failed injection is not retried.
    if (!injected) {
      injected = true;
      ((QrTicketFragmentComponent) generatedComponent()).inject((QrTicketFragment) r4.i_2.a(this));
    }
  }
}
