/*
 * Bottom-sheet dialog fragment base that Hilt uses to inject DialogPayCodeMpesa. On either
 * onAttach overload it wraps the host context. Then, once per instance, it casts the generated
 * component to PayCodeMpesaComponent and injects itself as DialogPayCodeMpesa. The component
 * manager is built lazily behind a lock, and getContext and onGetLayoutInflater both expose the
 * wrapped context.
 */
package com.garratro.billet.clientv2.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected;

  private ContextWrapper contextWrapper;

  /**
   * Stores the value of isFragmentGetContextFixDisabled read when the wrapper is first created; it
   * is never updated afterward.
   */
  private boolean fragmentContextFixEnabled;

  HiltBottomSheetFragment() {
    injected = false;
  }

  HiltBottomSheetFragment(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field, so only one manager is created even if two
    // threads race here.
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
    // Null on the first attach, so the check passes. On a later attach it compares the Activity
    // found through the old wrapper with the new one, and checkState throws if they differ.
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
    // The flag is set before the component is fetched and inject is called, so injection is
    // attempted at most once even if that call throws.
    if (!injected) {
      injected = true;
      ((PayCodeMpesaComponent) generatedComponent())
              .inject(((DialogPayCodeMpesa) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
    // Gives null only when the base context is null and the stored flag is false. The wrapper is
    // never cleared, so after detach with the flag true the old wrapper keeps being returned.
    if (super.getContext() == null && !fragmentContextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
