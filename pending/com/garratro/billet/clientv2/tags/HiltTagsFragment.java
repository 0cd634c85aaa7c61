/*
 * Gives a subclass Hilt field injection and a wrapped context. Either onAttach overload builds a
 * context wrapper once, then injects once: it casts the lazily created fragment component to
 * FragmentCardsOldComponent and passes this as FragmentCardsOld. The component manager is created
 * on first use under a lock and cached in a volatile field. getContext returns the wrapper instead
 * of the raw context, and the layout inflater is cloned around a new wrapper. The default
 * ViewModel factory goes through Hilt's fragment factory.
 */
package com.garratro.billet.clientv2.tags;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltTagsFragment extends Fragment implements GeneratedComponentManagerHolder {
  // Cached ComponentManager for this Fragment.
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Lock for the one-time creation in componentManager(). Because the cache field is volatile, a
   * reader that skips the lock still sees a fully built manager.
   */
  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Read once in ensureContextWrapper. When true, getContext keeps returning the wrapper after the
   * base context has become null.
   */
  private boolean disableGetContextFix;

  /**
   * Limits injection to one run, although both onAttach overloads call injectIfNeeded.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  HiltTagsFragment() {
  }

  HiltTagsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    // Only the first call does any work, so the wrapper and the flag come from the first base
    // context seen.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so this returns null without building a
    // wrapper.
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
    // The outer test avoids locking once the manager is set; the inner test stops two threads from
    // each calling createComponentManager.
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
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on a first attach, when no wrapper exists yet. Fails if the kept wrapper belongs to
    // an activity other than the one now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before inject runs, so a failed inject is not retried on a later attach.
      injected = true;
      ((FragmentCardsOldComponent) generatedComponent()).inject((FragmentCardsOld) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Unlike the Activity overload, this one does no activity check.
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get the context from FragmentComponentManager.c instead of the
    // inflater returned by super.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Return the generated component associated with this fragment. This must be casted to the
   * proper component type.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
