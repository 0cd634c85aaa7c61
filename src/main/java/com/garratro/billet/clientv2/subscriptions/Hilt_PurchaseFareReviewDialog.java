package com.garratro.billet.clientv2.subscriptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Subclasses get their members injected on attach, through the component held by this fragment.
 */
public abstract class Hilt_PurchaseFareReviewDialog extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {
  // Created lazily by componentManager() under componentManagerLock.
  private volatile FragmentComponentManager cachedComponentManager;

  // Lock for creating the component manager.
  private final Object componentManagerLock = new Object();

  // Hilt wrapper around the attached context, returned by getContext().
  private ContextWrapper componentContext;
  // Flag read from the attached context; when set, getContext() returns the wrapper even
  // if the fragment currently has no context.
  private boolean hiltContextEnabled;

  // Set once the members have been injected, so inject() does its work only once.
  private boolean injected = false;

  Hilt_PurchaseFareReviewDialog() {}

  Hilt_PurchaseFareReviewDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper and the flag are built once, from the first context seen, and later attaches reuse
   * them.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so this returns null just as the plain
    // fragment would.
    if (super.getContext() == null && !hiltContextEnabled) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // This condition holds only on a first attach or on a reattach to the same activity, because
    // the wrapper is never rebuilt.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // The wrapper must exist before inject(), so getContext() already returns it while the members
    // are being set.
    ensureContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  // Clone the default inflater so that it inflates with the Hilt context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /** Injects the fragment's members through the generated component, once. */
  protected void inject() {
    // The flag is set before injecting, so if the injection throws it is not tried again on a
    // later attach.
    if (!injected) {
      injected = true;
      ((DialogPurchaseFareReviewInjector) generatedComponent())
        .inject((PurchaseFareReviewDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the generated ComponentManager instance for this fragment. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field publishes the instance to other threads, and the
    // lock keeps createComponentManager() to one call.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /** Creates a new instance of the ComponentManager for this fragment. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
