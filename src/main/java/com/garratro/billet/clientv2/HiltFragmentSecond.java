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
 * Base for CardTopupDialog only. injectOnce casts this to that type, so any other subclass throws
 * ClassCastException on attach.
 */
public abstract class HiltFragmentSecond extends o_2 implements d_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFlag;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltFragmentSecond() {
  }

  HiltFragmentSecond(int contentLayoutId) {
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
    // Returns null when there is no base context and contextFlag is false. Otherwise it returns
    // the wrapper built once.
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
    // With no wrapper yet the check passes. A re-attach must resolve to the same Activity.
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
      // Double-checked locking: the volatile field lets readers skip the lock once the manager
      // exists, and the lock keeps a second one from being created.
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
    // The flag is set before the call, so only the first of the two attach callbacks injects, even
    // if that injection throws.
    if (!injected) {
      injected = true;
      ((DialogTopupSttComponent) generatedComponent()).injectDialogTopupStt((CardTopupDialog) r4.i_2.a(this));
    }
  }
}
