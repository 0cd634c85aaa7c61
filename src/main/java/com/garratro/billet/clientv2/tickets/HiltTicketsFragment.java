package com.garratro.billet.clientv2.tickets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment base that gives a subclass Hilt injection as a FragmentTicketsEnr. onAttach, in either
 * form, wraps the base context once and then injects once through the fragment component. The
 * component comes from a FragmentComponentManager built on first use under componentLock.
 * getContext hands out the wrapper instead of the raw context, layout inflation uses a cloned
 * inflater with its own wrapper, and ViewModels default to Hilt's fragment factory.
 */
public abstract class HiltTicketsFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
  // Cached ComponentManager for this Fragment.
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Used only inside componentManager(), where it serializes the one creation of the manager.
   */
  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Taken from the base context when the wrapper is built. When true, getContext keeps returning
   * the wrapper even after the base context turns null.
   */
  private boolean disableGetContextFix;

  /**
   * Keeps field injection to a single run per instance.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  HiltTicketsFragment() {
  }

  HiltTicketsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    // Later calls keep the first wrapper, even if the base context has changed since.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null until the first attach, since the flag starts false and the base context is null then.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the componentManager.
   *
   * You should override {@link #createComponentManager()} instead.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // A reader that finds the volatile field set never locks; creation happens once inside the
    // lock.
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
   * Creates the ComponentManager for this Fragment.
   *
   * Override this method instead of {@link #componentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @androidx.annotation.CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a kept wrapper points to an activity other than the one being attached; a first
    // attach, with no wrapper, always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set ahead of the inject call, so a failing inject is not attempted again.
      injected = true;
      ((FragmentTicketsEnrInjector) generatedComponent()).inject((FragmentTicketsEnr) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @androidx.annotation.CallSuper
  public void onAttach(Context context) {
    // This overload does no activity check before injecting.
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater use the context from FragmentComponentManager.createContextWrapper instead of the one
    // from super.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Return the generated component associated with this fragment. This must be casted to the
   * proper component type.
   */
  @Override
  public final Object generatedComponent() {
    // Creates the component manager lazily on its first call.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
