/*
 * Wires Hilt dependencies into ContactUsDialog. Each onAttach overload calls ensureContext to wrap
 * the host context once, then injectIfNeeded. injectIfNeeded gets the component through
 * componentManager, which creates it lazily under a lock, and calls
 * DialogContactUsEnrEntryPoint.inject a single time. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all use that same manager. Attaching again to a different
 * activity fails the state check in onAttach(Activity).
 */
package com.garratro.billet.clientv2.enr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for ContactUsDialog. It wraps the context, builds the component lazily and injects
 * members once on attach.
 */
public abstract class BaseContactUsEnrDialog extends androidx.fragment.app.DialogFragment
  implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Read without the lock on the fast path; volatile ensures a manager set by another thread is
   * seen fully built.
   */
  private volatile FragmentComponentManager manager;

  private final Object lock = new Object();

  /**
   * Set before inject runs, so a later attach never repeats injection, even after a failed first
   * attempt.
   */
  private boolean injected = false;

  /**
   * Created by the first ensureContext call and then kept; onAttach(Activity) checks that its
   * activity matches.
   */
  private ContextWrapper injectionContext;

  /**
   * Read from FragmentGetContextFix when the wrapper is built. When true, getContext returns the
   * wrapper even after super.getContext() is null.
   */
  private boolean needsContextFix;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  BaseContactUsEnrDialog() {
  }

  BaseContactUsEnrDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds the wrapper and reads the flag; later calls do nothing.
   */
  private void ensureContext() {
    if (injectionContext == null) {
      injectionContext = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, a null from super.getContext() passes through even once a wrapper exists.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureContext();
    return injectionContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the outer test avoids locking once the manager exists. The inner test keeps
    // two racing threads from each creating one.
    if (manager == null) {
      synchronized (lock) {
        if (manager == null) {
          manager = createComponentManager();
        }
      }
    }
    return manager;
  }

  /**
   * Subclasses may return another manager; componentManager calls this at most once and keeps the
   * result.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before ensureContext runs, so null means first attach and the check passes.
    ContextWrapper wrapper = injectionContext;
    // Fails if an earlier wrapper belongs to a different activity, as when a dialog is kept across
    // activity recreation.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    // Both onAttach overloads reach here; the injected flag makes the second call a no-op.
    injectIfNeeded();
  }

  /** Injects the dialog's members the first time it is attached. */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // The cast needs the fragment component to implement DialogContactUsEnrEntryPoint;
      // generatedComponent creates the component on first use.
      DialogContactUsEnrEntryPoint component =
          ((DialogContactUsEnrEntryPoint) generatedComponent());
      // Throws ClassCastException unless dagger.hilt.internal.UnsafeCasts.unsafeCast(this) is a ContactUsDialog.
      component.inject((ContactUsDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this dialog get a context wrapped around the inflater and tied to this
    // dialog's component manager.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed to Hilt's factory as the fallback for view models
    // it does not create.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
