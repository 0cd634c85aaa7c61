/*
 * Injects DialogReviewTickets through its fragment component when the dialog attaches. The host
 * context is wrapped once and reused by getContext(), while each inflater is cloned with a fresh
 * wrapper. ViewModel creation defaults to the factory built from this fragment. The component
 * manager behind generatedComponent() is created on first use and shared.
 */
package com.garratro.billet.clientv2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class HiltDialogReviewTicketsBase extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean getContextFixEnabled;
  /**
   * Volatile so a reader outside the lock in componentManager() never sees a manager that is only
   * partly built.
   */
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  HiltDialogReviewTicketsBase() {}

  HiltDialogReviewTicketsBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set together with the wrapper and never refreshed, so it keeps the answer for the first
      // context seen.
      getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
  @MainThread
  @androidx.annotation.CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Compares against the Activity behind the kept wrapper. A first attach always passes, and a
    // later one with a different Activity fails the check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  @androidx.annotation.CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on each call here, unlike getContext(), which reuses the kept one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    // Reached from both onAttach overloads. The flag is set before injecting, so every later call
    // does nothing, even if the first injection threw.
    if (!injected) {
      injected = true;
      ((DialogReviewTicketsComponent) generatedComponent())
              .inject(((DialogReviewTickets) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
