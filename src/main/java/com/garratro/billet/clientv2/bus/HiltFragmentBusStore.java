/*
 * Base fragment that performs Hilt injection of FragmentBusStore when it attaches. Each onAttach
 * overload runs super, then ensureContextWrapper, which builds a single context wrapper from the
 * host context, then injectIfNecessary. That last step fetches the fragment component through
 * componentManager(), which creates it lazily under a lock, and calls
 * BusStoreInjector.injectStore. getContext(), the layout inflater and the default view-model
 * factory all route through Hilt's wrappers for this fragment.
 */
package com.garratro.billet.clientv2.bus;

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

public abstract class HiltFragmentBusStore extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Written at most once, inside componentLock. The volatile read lets later callers skip the
   * lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Shared by getContext(), ensureContextWrapper and onAttach(Activity). Once set it is never
   * replaced.
   */
  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  private boolean injected = false;

  /**
   * Passes the layout id to Fragment(int). The no-argument form leaves layout handling to the
   * subclass.
   */
  HiltFragmentBusStore(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltFragmentBusStore() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      // Both fields derive from super.getContext() as read at the first wrap.
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only if super.getContext() is null and no flagged wrap has happened.
    if (super.getContext() == null && !needsContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // First check without the lock for the common case, second check inside it. If two threads
    // race, only one calls createComponentManager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply another manager. It runs while componentLock is held.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    // Must come first: ensureContextWrapper reads super.getContext(), which is only non-null once
    // the host is attached.
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // Only this overload compares the stored wrapper's activity with the new one;
    // onAttach(Context) does no such check. A retained fragment reattached to a different activity
    // fails here.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set first: onAttach(Activity) and onAttach(Context) may both run, but injection happens once.
      injected = true;
      ((BusStoreInjector) generatedComponent()).injectStore((FragmentBusStore) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the current inflater, so views inflated through it get a context tied to
    // this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Calling this before any attach still creates the component manager.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass's default factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
