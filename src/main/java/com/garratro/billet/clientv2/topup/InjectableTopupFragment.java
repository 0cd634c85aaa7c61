/*
 * Adds Hilt injection to TopupDialog's DialogFragment base. componentManager lazily creates one
 * FragmentComponentManager, ensureContext wraps the host context once, and injectIfNecessary runs
 * the DialogTopup8Component injection the first time either onAttach overload fires. Callers of
 * getContext and views inflated through onGetLayoutInflater receive contexts wrapped for this
 * fragment, and view models get the Hilt-aware default factory.
 */
package com.garratro.billet.clientv2.topup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for TopupDialog. On attach it injects through DialogTopup8Component, so a subclass of
 * another type fails with a cast error there.
 */
public abstract class InjectableTopupFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  // Context wrapped by the component manager, created lazily.
  private ContextWrapper componentContext;

  // Set when the fragment getContext() fix is disabled.
  private boolean contextFlag;

  /**
   * Read outside the lock on the fast path; volatile makes the manager created inside the lock
   * visible to threads that skip it.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  /**
   * Guards against injecting twice: androidx Fragment's onAttach(Context) calls onAttach(Activity)
   * for an activity host, so both overrides below reach injectIfNecessary.
   */
  private boolean componentInjected = false;

  InjectableTopupFragment() {
    super();
  }

  InjectableTopupFragment(int layout) {
    super(layout);
  }

  /**
   * Runs on every attach but builds the wrapper and reads the fix flag only the first time; later
   * host contexts are not rewrapped.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a retained instance is reattached to another activity, since the wrapper from the
    // first attach would still point at the old one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper context so views inflated for this dialog can find the
    // fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return the {@link FragmentComponentManager}
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!componentInjected) {
      // Set before the cast and inject, so if either throws, a later attach does not repeat the
      // attempt.
      componentInjected = true;
      ((DialogTopup8Component) generatedComponent())
              .inject(UnsafeCasts.<TopupDialog>unsafeCast(this));
    }
  }
}
