/*
 * Base fragment that performs Hilt injection of TicketsBusFragment through
 * TicketsBusInjector.injectTickets. Each onAttach overload calls super, wraps the host context
 * once, then injects once. The fragment component comes from componentManager(), which creates it
 * lazily and only once under componentLock. getContext(), onGetLayoutInflater() and
 * getDefaultViewModelProviderFactory() return Hilt-aware versions of the standard hooks.
 */
package com.garratro.billet.clientv2.bus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltTicketsBusFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Volatile plus the lock give exactly one manager per instance, even under concurrent first
   * calls.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Initialised by the first ensureContextWrapper call and never changed afterwards.
   */
  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  /**
   * Prevents a second injection when both onAttach overloads run, or on reattach.
   */
  private boolean injected = false;

  /**
   * Package-private constructors; the layout id goes to Fragment(int).
   */
  HiltTicketsBusFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltTicketsBusFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      // If this first runs with a null super.getContext(), it wraps null and is not rebuilt later.
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With super.getContext() null, returns null unless an earlier wrap set needsContextCheck.
    if (super.getContext() == null && !needsContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Lock-free fast path; the re-check inside the lock stops a second manager being made.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // Subclasses may override to customise the manager; it is called only under componentLock.
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    // Super first, so the host context exists when the wrapper is made.
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // Passes on the first attach, when there is no wrapper, and on reattach to the same activity.
    // Any other activity fails with the message below.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((TicketsBusInjector) generatedComponent()).injectTickets((TicketsBusFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Same steps as the Activity overload, minus the activity check.
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater returned is a clone whose context is a new wrapper around the superclass
    // inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The component is created on first access through componentManager().
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory delegates to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
