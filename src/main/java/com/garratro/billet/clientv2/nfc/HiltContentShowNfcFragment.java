/*
 * Base class for ContentShowNfc that lets Hilt inject it. On attach it wraps the host context and
 * then, once per instance, asks the fragment component for ContentShowNfcInjector and injects
 * itself. The component manager is built lazily. getContext and onGetLayoutInflater return the
 * wrapped context, so code and inflated views reach the component.
 */
package com.garratro.billet.clientv2.nfc;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltContentShowNfcFragment extends Fragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second attach, or a second onAttach overload, skips
   * injection.
   */
  private boolean injected;

  private ContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled, captured once together with the wrapper.
   * getContext reads it to decide whether to return null.
   */
  private boolean fragmentContextFixEnabled;

  HiltContentShowNfcFragment() {
    injected = false;
  }

  HiltContentShowNfcFragment(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when the base fragment has no context and the stored flag is false.
    // Otherwise it builds the wrapper if needed and returns it.
    if (super.getContext() == null && !fragmentContextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field makes a manager created on one thread visible to
    // others, and the second null check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the FragmentComponentManager.
   *
   * <p>This can be overridden to return a different FragmentComponentManager than the default.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment must not be attached to a different Activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    injectIfNecessary();
  }

  /**
   * Inject the Fragment when the Fragment is being attached to the parent Activity.
   *
   * <p>Subclasses may override this method to provide the injection manually.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((ContentShowNfcInjector) generatedComponent()).inject(((ContentShowNfc) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a new wrapper on each call, so inflated views get a context tied to
    // this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
