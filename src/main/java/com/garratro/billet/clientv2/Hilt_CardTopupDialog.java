/*
 * Base that injects a CardTopupDialog through Hilt. On attach it wraps the host context in a Hilt
 * context wrapper. It then injects the dialog through DialogTopupSttComponent, obtained from a
 * FragmentComponentManager that is built on first use. The injected flag limits injection to one
 * per instance. getContext and the cloned layout inflater hand out Hilt wrappers, and view models
 * come from Hilt's default factory.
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

public abstract class Hilt_CardTopupDialog extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Made on the first ensureContext call and kept; onAttach(Activity) reads it to spot a different
   * activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * True if the getContext fix is disabled; then getContext keeps returning the wrapper after
   * detach.
   */
  private boolean contextFlag;

  /**
   * Volatile so the unlocked read in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_CardTopupDialog() {
  }

  Hilt_CardTopupDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds the wrapper and reads the flag.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached dialog with the fix enabled returns null, not the stale wrapper.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @MainThread
  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // With no wrapper this is the first attach; otherwise the activity must match the wrapper's,
    // or checkState fails.
    boolean isSameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(isSameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper, so inflated views reach this dialog's Hilt component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the default factory to create this dialog's view models.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: at most one manager is created even if threads race here.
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
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    // Setting the flag first makes the second onAttach call a no-op.
    if (!injected) {
      injected = true;
      ((DialogTopupSttComponent) generatedComponent()).injectDialogTopupStt((CardTopupDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
