/*
 * Base dialog fragment that performs Hilt injection of ReviewTicketsBus. Attachment calls super,
 * wraps the host context once, then injects once through the ReviewTicketsBusComponent entry point
 * on the fragment component. componentManager() builds that component lazily and only once.
 * getContext(), onGetLayoutInflater() and the default view-model factory expose Hilt-aware
 * versions of the standard DialogFragment hooks.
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

public abstract class HiltReviewTicketsFragment extends DialogFragment
   implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  /**
   * Guards injectIfNecessary. Its true value outlives detach, so a reattached instance is not
   * injected again.
   */
  private boolean injected = false;

  /**
   * Package-private constructors passing through to DialogFragment, with or without a layout id.
   */
  HiltReviewTicketsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltReviewTicketsFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      // Reads super.getContext() at that moment. Called before attach, it wraps a null base, and
      // the field then stays set.
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only while nothing is wrapped yet and needsContextCheck is false; once wrapped with the
    // flag set, the wrapper is returned even if super.getContext() is null.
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
    // Super runs first so the host context is available to ensureContextWrapper.
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // Compares with the wrapper left by an earlier attach, if any. A first attach has no wrapper,
    // so it passes.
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
    // Either overload may run first; ensureContextWrapper and injectIfNecessary do nothing on
    // their second call.
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper per call, built around the superclass inflater rather than the stored context
    // wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the component is created on first use.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called only from componentManager(), under componentLock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked lazy creation: the unlocked read covers the common path and the locked
    // re-check stops duplicate creation.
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
      ((ReviewTicketsBusComponent) generatedComponent()).inject((ReviewTicketsBus) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
