/*
 * Base class for a dialog fragment that joins Hilt. On attach it wraps the host context through
 * FragmentComponentManager and then injects itself once: the fragment component is cast to
 * DialogAdAlertInjector and applied to this object, cast to DialogAdAlert. The chain runs
 * onAttach, lazyInitializeContextWrapper, inject, generatedComponent and componentManager, and the
 * component manager is built lazily and cached. getContext and onGetLayoutInflater both return
 * Hilt-wrapped contexts.
 */
package com.garratro.billet.clientv2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A base class that injects {@link DialogAdAlert}.
 */
public abstract class HiltDialogFragmentBase extends AppCompatDialogFragment
    implements GeneratedComponentManagerHolder {
  // Context wrapper created lazily from the base context.
  private ContextWrapper contextWrapper;
  /**
   * Takes the result of isFragmentGetContextFixDisabled for the base context; when true,
   * getContext keeps returning the wrapper even after super.getContext() has become null.
   */
  private boolean usesHiltContextFix;

  /**
   * Declared volatile so that the double-checked locking in componentManager always sees a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();

  /**
   * Guards inject so that a second onAttach does not inject the members a second time.
   */
  private boolean injected = false;

  HiltDialogFragmentBase() {
    super();
  }

  HiltDialogFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void lazyInitializeContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() rather than getContext(): the override calls back into this
      // method, and while contextWrapper is still null that would recurse without end.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      usesHiltContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the Hilt context wrapper, or null when the base context is null and
   * usesHiltContextFix is not set.
   */
  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the flag false this returns null,
    // and with the flag true it returns the cached wrapper.
    if (super.getContext() == null && !usesHiltContextFix) {
      return null;
    }
    lazyInitializeContextWrapper();
    return contextWrapper;
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On the first attach the wrapper is null, so the check passes; on a later attach it passes
    // only if the wrapper's activity is this same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple "
            + "times with different Context! Hilt Fragments should not be retained.");
    lazyInitializeContextWrapper();
    // The wrapper is created before inject runs, so getContext returns it during injection.
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    lazyInitializeContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every inflation clones the inflater into a fresh wrapper around itself, bound to this
    // fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  /** Injects the {@link DialogAdAlert} members if that has not been done yet. */
  protected void inject() {
    if (!injected) {
      // The flag is set before the inject call, so an injection that throws is not attempted
      // again.
      injected = true;
      ((DialogAdAlertInjector) generatedComponent())
          .inject((DialogAdAlert) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is returned with the superclass factory passed in as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the {@link FragmentComponentManager}. This method can be overridden to provide a
   * manager with a different implementation.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Fast path without the lock; the second null check inside the lock ensures that two threads
    // racing here create only one manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}
