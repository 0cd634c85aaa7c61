package com.garratro.billet.clientv2.finder.request;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.o_2;
import androidx.lifecycle.A0_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

public abstract class HiltDialogWashRequestCreate extends o_2 implements d_2 {
  private ContextWrapper hiltContext;

  private boolean contextFlag;

  private volatile g_2 componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltDialogWashRequestCreate() {
    super();
  }

  HiltDialogWashRequestCreate(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (hiltContext == null) {
      // Built once; contextFlag is read from the same parent context at that moment.
      hiltContext = g_2.b(super.J8(), this);
      contextFlag = a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // With the parent context null, returns null unless contextFlag was set, in which case the
    // cached wrapper is kept.
    if (super.J8() == null && !contextFlag) {
      return null;
    }
    ensureContextWrapper();
    return hiltContext;
  }

  @i_2
  @L_2
  @Override
  public void S9(Activity activity) {
    super.S9(activity);
    ContextWrapper wrapper = hiltContext;
    // Passes on first attach, or when the wrapper from an earlier attach belongs to this same
    // activity.
    f_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @i_2
  @Override
  public void T9(Context context) {
    super.T9(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater fa(Bundle bundle) {
    LayoutInflater inflater = super.fa(bundle);
    // Views inflated by the clone see the context from g_2.c instead of the original one.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The default Hilt view model factory for a fragment.
   */
  @Override
  public A0_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final g_2 componentManager() {
    // Volatile plus the second check under the lock make createComponentManager run at most once.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates a new component manager for this fragment. Override this
   * if you want something other than the default implementation of {@link g_2}
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  // Runs member injection only once.
  protected void inject() {
    if (!injected) {
      // Set before injecting and never cleared, so repeat attaches do not inject again.
      injected = true;
      ((DialogWashRequestCreateInjector) generatedComponent()).injectDialogWashRequestCreate((DialogWashRequestCreate) r4.i_2.a(this));
    }
  }
}
