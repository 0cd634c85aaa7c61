/*
 * Base class that connects a DialogFragment to Hilt. It builds the fragment's component lazily,
 * hands out a context wrapper tied to that component, and injects the subclass once on attach.
 * Both onAttach overloads create the wrapper before injecting; getContext returns that wrapper,
 * while inflated layouts get a wrapper of their own. injectIfNeeded casts this to
 * DialogChangePassword, so a subclass of another type fails with a cast error on attach.
 */
package com.garratro.billet.commonlib.authorize;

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

/**
 * Hilt base dialog fragment: wraps the context and injects {@link DialogChangePassword} on attach.
 */
public abstract class BaseHiltDialogFragment
    extends DialogFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {


  // When false, getContext() returns null while the fragment has no base context.
  private boolean contextInitialized;

  /**
   * Package-private constructors limit subclasses to this package.
   */
  BaseHiltDialogFragment() {
    super();
  }

  BaseHiltDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }

    // Past the null check the wrapper is built on first use, so after detach a call still returns
    // it when contextInitialized is true.
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // True only when the library's getContext fix is disabled, which lets getContext keep
      // returning the wrapper after the base context is gone.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper contextWrapper;

  /**
   * Set before the first injection and never reset, so a fragment is injected at most once.
   */
  private boolean injected = false;

  /**
   * Volatile so the double-checked read in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the wrapped context belongs to a different activity than the one attached now.

    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectIfNeeded();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If both onAttach overloads run, the repeated calls do nothing, because each step acts only
    // the first time.
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a fresh Hilt wrapper so views inflated from it see a
    // component-aware context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's so view models bound in Hilt's view-model map can be
    // created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Lazily creates the component manager with double-checked locking. */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the injection call, so if injection throws it will not be retried.
      injected = true;
      ((DialogChangePasswordComponent) generatedComponent()).injectDialogChangePassword((DialogChangePassword) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
