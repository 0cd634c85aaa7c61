/*
 * Attaches DialogRemoveAccount to a fragment-level component and injects it on attach through
 * DialogRemoveAccountInjector. On attach the host context is wrapped once, and injection follows.
 * getContext(), the inflater and the ViewModel factory then work through that wrapper or the
 * component. The component manager is built lazily, once per fragment object.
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

public abstract class HiltRemoveAccountDialogBase extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean getContextFixEnabled;
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Package-private constructors: only classes in this package can extend this base.
   */
  HiltRemoveAccountDialogBase() {}

  HiltRemoveAccountDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the wrapper is first built the flag is false, so a detached fragment returns null.
    // Later, the stored flag decides whether the kept wrapper is returned when the host context is
    // null.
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
    // Passes when no wrapper exists yet. A later attach fails if its Activity differs from the one
    // behind the kept wrapper.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Combines DialogFragment's own default factory with this fragment through
    // DefaultViewModelFactories and returns the result.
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
    // Injection happens at most once per object. The flag is set first, so a failure is not
    // retried on the next attach.
    if (!injected) {
      injected = true;
      ((DialogRemoveAccountInjector) generatedComponent())
              .inject(((DialogRemoveAccount) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
