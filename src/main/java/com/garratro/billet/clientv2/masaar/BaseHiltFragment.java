package com.garratro.billet.clientv2.masaar;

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
 * Base for FragmentMainMasaar. It builds one context wrapper, keeps one component manager per
 * instance, and injects the fragment at most once across both attach paths.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseHiltFragment() {
    super();
  }

  BaseHiltFragment(int layoutRes) {
    super(layoutRes);
  }
  
  /**
   * Only the first call builds the wrapper. Later calls keep both that wrapper and the
   * hasHiltContext value read alongside it.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while super.getContext() is null and hasHiltContext is false. Once the flag is
    // true, the existing wrapper is returned even when super.getContext() is null.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field lets the unlocked read see a fully built manager. The second check under
    // componentLock stops two threads from each creating one.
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
    // Passes when no wrapper exists yet, or when the wrapper was built for this same activity.
    // Otherwise it fails with the message below.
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
    // The flag is set before injecting, so the two attach paths never inject twice. If inject
    // throws, the flag stays true and injection is not retried.
    if (!injected) {
      injected = true;
      ((FragmentMainMasaarComponent) generatedComponent()).inject((FragmentMainMasaar) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // Views inflated through this fragment use the context from FragmentComponentManager.createContextWrapper(inflater, this), not the
    // inflater's own.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
