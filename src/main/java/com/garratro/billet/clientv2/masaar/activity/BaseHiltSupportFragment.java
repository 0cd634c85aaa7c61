package com.garratro.billet.clientv2.masaar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for FragmentActivitiesMasaar. It wraps the context once, lazily creates a single component
 * manager, and injects that fragment only once.
 */
public abstract class BaseHiltSupportFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseHiltSupportFragment() {
    super();
  }

  BaseHiltSupportFragment(int layoutRes) {
    super(layoutRes);
  }
  
  /**
   * Builds the wrapper on first need only. Both the wrapper and the hasHiltContext value read then
   * stay fixed afterwards.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when super.getContext() is null and hasHiltContext is false. With the flag set,
    // the existing wrapper is returned regardless.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: volatile publishes a fully built manager, and componentLock lets
    // only one thread create it.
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
    // Holds when no wrapper exists, or when the wrapper belongs to this same activity. Attaching
    // to another activity fails with the message.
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
    // The flag is set first, so a second attach never injects again. The value from dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
    // must be a FragmentActivitiesMasaar, or the cast throws.
    if (!injected) {
      injected = true;
      ((FragmentActivitiesMasaarComponent) generatedComponent()).inject((FragmentActivitiesMasaar) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // Inflation through this fragment uses the context from FragmentComponentManager.createContextWrapper(inflater, this).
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
