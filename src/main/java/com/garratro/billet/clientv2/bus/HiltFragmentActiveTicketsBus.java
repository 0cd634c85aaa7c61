/*
 * Base fragment that brings Hilt field injection into the fragment lifecycle for
 * FragmentActiveTicketsBus. Both onAttach overloads call super first, build a context wrapper from
 * the host context once, then inject once through a fragment component. componentManager() creates
 * that component lazily and only once. getContext() and onGetLayoutInflater() hand out wrapped
 * contexts tied to this fragment, and the default view-model factory is routed through Hilt's
 * fragment factory.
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

public abstract class HiltFragmentActiveTicketsBus extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * The field is volatile so a thread that reads a non-null value also sees a fully built manager.
   * It works together with componentLock in the double-checked creation below.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stays null until the first ensureContextWrapper call and is never reset, so it keeps pointing
   * at the first host context.
   */
  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  /**
   * Set once and never cleared, so injection runs at most once per fragment instance, even across
   * detach and reattach.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this fragment. The layout id is
   * handed to Fragment(int).
   */
  HiltFragmentActiveTicketsBus(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltFragmentActiveTicketsBus() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      // The wrapper is built from the first super.getContext(); later calls reuse it.
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After a wrap with needsContextCheck set, the stored wrapper is still returned when
    // super.getContext() is null.
    if (super.getContext() == null && !needsContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    // Calling super first makes super.getContext() non-null before ensureContextWrapper reads it.
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // This check runs before ensureContextWrapper, so it compares against the wrapper from any
    // earlier attach. Example: attached to activity A, detached, then attached to activity B; the
    // wrapper still resolves to A, so the check fails with the message below.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // The component must implement FragmentActiveTicketsBusInjector, or this cast throws
      // ClassCastException. The unchecked cast assumes this object is a FragmentActiveTicketsBus.
      injected = true;
      ((FragmentActiveTicketsBusInjector) generatedComponent()).inject((FragmentActiveTicketsBus) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // Builds a new wrapper around the inflater on every call instead of reusing wrappedContext.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed to Hilt as the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
