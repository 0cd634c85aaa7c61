/*
 * Dialog-fragment base that injects itself as PayByCodeDialog through PaymentFragmentInjector.
 * Both onAttach overloads first wrap the host context and then call injectIfNecessary, which runs
 * the injector once per instance. The component manager is made lazily and reached through
 * generatedComponent. View models come from a factory built over the default one.
 */
package com.garratro.billet.clientv2.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPaymentFragment extends DialogFragment
    implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectIfNecessary. It is only set, never cleared, so a given instance is injected at
   * most once.
   */
  private boolean injected;

  private ContextWrapper contextWrapper;

  /**
   * Filled from isFragmentGetContextFixDisabled alongside the wrapper and read only by getContext.
   */
  private boolean fragmentContextFixEnabled;

  HiltPaymentFragment() {
    injected = false;
  }

  HiltPaymentFragment(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation. The volatile field is tested without the lock and again inside it,
    // so concurrent first calls still produce a single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the FragmentComponentManager.
   *
   * <p>This can be overridden to return a different FragmentComponentManager than the default.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @androidx.annotation.MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On first attach this is null and the check passes. On a re-attach, the Activity behind the
    // earlier wrapper must be the one now passed in, or checkState throws.
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment must not be attached to a different Activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    injectIfNecessary();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Inject the Fragment when the Fragment is being attached to the parent Activity.
   *
   * <p>Subclasses may override this method to provide the injection manually.
   */
  protected void injectIfNecessary() {
    // Setting the flag first means an exception from the component or the injector is not retried
    // on a later attach.
    if (!injected) {
      injected = true;
      ((PaymentFragmentInjector) generatedComponent())
              .inject(((PayByCodeDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only when the base context is missing and the stored flag is false. The wrapper is
    // never cleared, so otherwise the first one built is returned.
    if (super.getContext() == null && !fragmentContextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
