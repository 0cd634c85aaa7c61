/*
 * The same attach-time sequence on a plain Fragment: each onAttach overload builds the context
 * wrapper once, then injects through FragmentDriverYemenComponent. It gets that component from a
 * FragmentComponentManager that is made on first request. The wrapper, the flag saved with it and
 * the injected flag are never reset, which ties the instance to the first activity it attaches to;
 * onAttach(Activity) checks this.
 */
package com.garratro.billet.clientv2.driver;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for DriverYemenFragment: supplies a component-aware context and inflater, and injects
 * fields once on attach.
 */
public abstract class HiltFragmentDriverYemenBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Set from the first attached context and kept from then on; nothing clears it.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManagerField;

  private final Object componentManagerLock = new Object();

  /**
   * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read when the wrapper is
   * made; false beforehand.
   */
  private boolean hiltContextEnabled;

  /**
   * Records that injection has already run for this instance.
   */
  private boolean injected = false;

  HiltFragmentDriverYemenBase() {
  }

  HiltFragmentDriverYemenBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Returns null until the first attach, since the flag starts false. After detach it returns
    // null if the flag is false, and the stored wrapper if it is true.
    if (super.getContext() == null && !hiltContextEnabled) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @androidx.annotation.CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes on the first attach because the wrapper is still null. A later attach with a
    // different activity raises IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectIfNecessary();
  }

  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // If both onAttach overloads fire for the same attach, the injected flag limits injection to
    // the first call.
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper tied to this fragment, so views inflated through it use
    // that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: after creation the volatile read returns without locking, and the
    // inner check means only one of two racing callers creates the manager.
    if (componentManagerField == null) {
      synchronized (componentManagerLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Flipped before inject is called, so a thrown exception leaves the instance without a
      // retry. The casts need the component to implement FragmentDriverYemenComponent and this to
      // be a DriverYemenFragment.
      injected = true;
      ((FragmentDriverYemenComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory into Hilt's fragment factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
