package com.garratro.billet.clientv2.masaar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Same lifecycle as the masaar base fragment, but it extends DialogFragment and injects EventDetailsDialogFragment. It
 * keeps one wrapper, one component manager, and a single injection.
 */
public abstract class BaseHiltFragmentMasaar extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseHiltFragmentMasaar() {
    super();
  }

  BaseHiltFragmentMasaar(int layoutRes) {
    super(layoutRes);
  }

  /**
   * Only the first call builds the wrapper and reads hasHiltContext. Later calls reuse both.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while super.getContext() is null and hasHiltContext is false. After the flag is
    // set, the stored wrapper is returned even without a base context.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read skips locking once the manager exists. The check inside the lock keeps a
    // race from creating a second manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the manager that holds this fragment's generated component.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Checks that an existing context wrapper was built for the same activity, then injects.
   */
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Accepts a first attach, or a repeat attach with the same activity the wrapper was built
    // from. A different activity fails with the message.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    injectIfNecessary();
  }

  /**
   * Injects the dependencies for this Fragment.
   */
  protected void injectIfNecessary() {
    // The flag is set before injecting, so both attach paths together inject once. Both casts must
    // hold, or they throw ClassCastException.
    if (!injected) {
      injected = true;
      ((DialogEventMasaarComponent) generatedComponent()).inject((EventDetailsDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Wraps the given context and injects the dependencies once.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  // Clones the inflater onto the component-aware context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from FragmentComponentManager.createContextWrapper(inflater, this) rather than the inflater's
    // original one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
