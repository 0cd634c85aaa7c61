package com.garratro.billet.clientv2.bus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Base class that builds its component lazily and injects the ReviewTicketsBus subclass once.
 */
public abstract class HiltReviewTicketsFragment extends o_2
   implements r4.d_2 {

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  private boolean injected = false;

  HiltReviewTicketsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltReviewTicketsFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      wrappedContext = g_2.b(super.J8(), this);
      needsContextCheck = dagger.hilt.android.flags.a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // Null only while nothing is wrapped yet and needsContextCheck is false; once wrapped with the
    // flag set, the wrapper is returned even if super.J8() is null.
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
    // Captured before ensureContextWrapper, so the check sees the earlier wrapper; on the first
    // attach it is null and passes.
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
    // Double-checked locking; the volatile field lets other threads see the finished manager,
    // which is built once per instance.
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
      // Set before injecting, so both attach overrides together inject once; a throwing inject is
      // not retried.
      injected = true;
      ((ReviewTicketsBusComponent) generatedComponent()).inject((ReviewTicketsBus) r4.i_2.a(this));
    }
  }
}
