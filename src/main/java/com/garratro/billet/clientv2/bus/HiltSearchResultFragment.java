/*
 * Base dialog fragment that performs Hilt injection of DialogSearchResultBus. Attaching calls
 * super, builds a context wrapper from the host once, then injects once through
 * SearchResultBusComponent. SearchResultBusMembersInjector shows that this sets settings, config
 * and repoPricesRemote. componentManager() creates the fragment component lazily and only once.
 * The context, the layout inflater and the default view-model factory are all replaced with
 * Hilt-aware versions.
 */
package com.garratro.billet.clientv2.bus;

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

public abstract class HiltSearchResultFragment extends DialogFragment
   implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Assigned only inside the synchronized block. Volatile makes the unlocked read in
   * componentManager() see a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  /**
   * Once true it stays true, so repeated attaches never inject twice.
   */
  private boolean injected = false;

  /**
   * Forwards the layout id to DialogFragment(int); the empty form forwards nothing.
   */
  HiltSearchResultFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltSearchResultFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      // Wrapper and flag are both captured from the first context seen and then kept for the
      // fragment's lifetime.
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With super.getContext() null and the flag unset, returns null instead of creating a wrapper.
    if (super.getContext() == null && !needsContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    // Running super first ensures super.getContext() is non-null for the wrap that follows.
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // Passes when no wrapper exists yet or FragmentComponentManager.findActivity of the existing one is this same activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    // On a later attach to the same activity, the wrapper already exists and this does nothing.
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The onAttach(Context) path does not check the activity; it only wraps and injects.
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the superclass inflater again on each call.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to the superclass's default factory through Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    // Runs under componentLock, and only when no manager exists yet.
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation keeps locking off the path taken once the manager exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((SearchResultBusComponent) generatedComponent()).inject((DialogSearchResultBus) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
