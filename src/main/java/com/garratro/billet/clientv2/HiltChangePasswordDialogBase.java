/*
 * Injects ChangePasswordDialog's fields through DialogChangePasswordDskComponent when the dialog
 * attaches. Both onAttach overloads first wrap the host context, then inject. getContext() and
 * onGetLayoutInflater() hand out contexts wrapped for this fragment, and the default ViewModel
 * factory goes through DefaultViewModelFactories. componentManager() builds its manager lazily and
 * keeps it.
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

public abstract class HiltChangePasswordDialogBase extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean getContextFixEnabled;
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  HiltChangePasswordDialogBase() {}

  HiltChangePasswordDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    // Built on first need and then kept. The flag beside it is read only here, so both reflect the
    // context present at that first call.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Until a wrapper exists the flag is still false, so a detached fragment yields null. Once the
    // flag is set, its stored value decides whether the kept wrapper is returned while the host
    // context is null.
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
    // Passes on first attach, when no wrapper exists yet, and fails if a later attach brings a
    // different Activity than the one the kept wrapper belongs to.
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the manager exists, and the second check inside the
    // lock stops two threads from each creating one.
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
    if (!injected) {
      injected = true;
      ((DialogChangePasswordDskComponent) generatedComponent())
              .inject(((ChangePasswordDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
