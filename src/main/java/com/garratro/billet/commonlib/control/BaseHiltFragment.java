/*
 * Gives this fragment a lazily built Hilt component manager and injects the fragment the first
 * time it is attached. Either onAttach overload builds the context wrapper and calls
 * injectIfNeeded, which reaches the component through generatedComponent and componentManager.
 * getContext, the layout inflater and the default view model factory are all routed through the
 * same component manager. The component is therefore only meant to be used once the fragment has
 * been attached.
 */
package com.garratro.billet.commonlib.control;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that holds a Hilt component manager and injects itself once attached.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
  // Lazily initialized in componentManager().
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Guards the double-checked creation in componentManager(), so that only one manager is ever
   * built per fragment.
   */
  private final Object componentLock = new Object();

  /**
   * Built once by ensureContextWrapper and kept across later attaches; onAttach(Activity) checks
   * that the new activity matches the one this wrapper was built for.
   */
  private ContextWrapper hiltContext;

  /**
   * When true, getContext keeps returning the wrapper even after the base context has become null.
   */
  private boolean contextInjected;

  /**
   * Both onAttach(Activity) and onAttach(Context) call injectIfNeeded; this flag keeps injection to a single call.
   */
  private boolean injected = false;

  /** Constructs a {@link BaseHiltFragment}. */
  BaseHiltFragment() {}

  /** Same args as {@link Fragment}. */
  BaseHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Both values are taken from the base context at the moment of the first call, and later calls
   * leave them unchanged.
   */
  private void ensureContextWrapper() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless the context-fix flag was already recorded as true.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return hiltContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check avoids locking on every call, and the second check inside the lock stops two
    // threads from both creating a manager.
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
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = hiltContext;
    // Rejects a second attach to a different activity than the one the kept wrapper was built for.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so the second onAttach overload that runs during the
      // same attach does not inject again.
      injected = true;
      ((ContentPassengerFormComponent) generatedComponent()).inject((ContentPassengerForm) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a component-aware wrapper, so the views this fragment inflates see
    // this fragment's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets DefaultViewModelFactories wrap the fragment's normal factory, so view models are
    // created with this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
