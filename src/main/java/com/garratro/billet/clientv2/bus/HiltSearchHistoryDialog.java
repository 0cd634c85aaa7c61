/*
 * Base AppCompat dialog fragment that performs Hilt injection of DialogSearchHistoryBus. Either
 * onAttach overload calls super, wraps the host context once, and injects once through
 * SearchHistoryBusComponent. SearchHistoryBusMembersInjector shows the field set by that
 * injection. The fragment component comes from componentManager(), created lazily under
 * componentLock. getContext() hides the wrapper until a host context exists, unless the first wrap
 * set needsContextCheck.
 */
package com.garratro.billet.clientv2.bus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltSearchHistoryDialog extends AppCompatDialogFragment
   implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Volatile, with writes only inside componentLock, so at most one manager exists per instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper wrappedContext;

  /**
   * Fixed at the first wrap from the Hilt flag check. It decides whether getContext() may return
   * the wrapper while super.getContext() is null.
   */
  private boolean needsContextCheck;

  private boolean injected = false;

  /**
   * Constructors are package-private and forward to AppCompatDialogFragment's matching
   * constructors.
   */
  HiltSearchHistoryDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltSearchHistoryDialog() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      // Built only once per instance; a later attach to another host keeps the first wrapper.
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returning null here matches Fragment's own null context before attach, with no wrapper
    // created yet.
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
    // Must precede ensureContextWrapper so the wrapper is built from the attached host, not from
    // null.
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // Fails if a wrapper already exists for a different activity. This is how reuse of a retained
    // fragment across activities is caught.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Injection happens here at the latest, so injected fields are set before onCreate.
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning leaves the superclass inflater untouched; only the copy uses the FragmentComponentManager.createContextWrapper context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The component belongs to the manager; callers get whatever generatedComponent() on it
    // returns.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory in Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only the thread that wins the locked re-check calls createComponentManager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((SearchHistoryBusComponent) generatedComponent()).inject((DialogSearchHistoryBus) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
