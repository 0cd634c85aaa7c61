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
 * Dialog fragment base that gives a subclass Hilt injection as a DialogTicketsEnrFilter. Both
 * onAttach overloads first build a context wrapper once, then run injection once. Injection goes
 * through the fragment component, which a lazily created, lock-guarded FragmentComponentManager
 * supplies. getContext returns the wrapper, each layout inflater is cloned around a fresh wrapper,
 * and the default ViewModel factory comes from Hilt's fragment factory.
 */
public abstract class HiltTicketsActivity extends androidx.appcompat.app.AppCompatDialogFragment implements GeneratedComponentManagerHolder {
  // Cached ComponentManager for this Fragment.
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Guards the single createComponentManager call; the volatile cache lets readers skip the lock
   * once it is set.
   */
  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * When true, getContext still returns the wrapper after the base context becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call injectIfNeeded, and this flag stops a second injection.
   */
  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package.
   */
  HiltTicketsActivity() {
  }

  HiltTicketsActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    // The wrapper and flag are taken from the first base context only; later calls change nothing.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before any attach, because the flag starts false and no base context exists
    // yet.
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
    // The lock is taken only while the cache is empty, and the second check inside it keeps the
    // manager to one instance.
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
    // A first attach always passes because no wrapper exists yet. A later attach passes only if
    // the kept wrapper leads to the same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Marked before inject is called, so an exception from inject is not retried on the next
      // attach.
      injected = true;
      ((DialogTicketsEnrFilterInjector) generatedComponent()).inject((DialogTicketsEnrFilter) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @androidx.annotation.CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from FragmentComponentManager.createContextWrapper, not the one of the inflater returned by super.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Return the generated component associated with this fragment. This must be casted to the
   * proper component type.
   */
  @Override
  public final Object generatedComponent() {
    // The first call here creates the component manager.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
