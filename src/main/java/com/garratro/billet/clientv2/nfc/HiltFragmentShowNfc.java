/*
 * Base class for FragmentShowNfc that wires Hilt into the fragment. Each onAttach overload builds
 * a context wrapper tied to this fragment and then injects through FragmentShowNfcInjector, the
 * type the fragment component is cast to. A boolean guard limits injection to one run per
 * instance. The component manager behind generatedComponent is made on first use.
 */
package com.garratro.billet.clientv2.nfc;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentShowNfc extends Fragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped to true before inject is called. Re-attaching the same instance, or an attach that
   * reaches both onAttach overloads, therefore does not inject again.
   */
  private boolean injected;

  private ContextWrapper contextWrapper;

  /**
   * Captured in initContextWrapper from isFragmentGetContextFixDisabled at the moment the wrapper
   * is first made. It is not refreshed on later attaches.
   */
  private boolean fragmentContextFixEnabled;

  HiltFragmentShowNfc() {
    injected = false;
  }

  HiltFragmentShowNfc(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the base context is null and this flag is false, null is returned. In every other case
    // the wrapper is built if missing and returned, so with the flag true a detached fragment
    // still gets the wrapper.
    if (super.getContext() == null && !fragmentContextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read lets most calls skip the lock. The repeat check inside the lock means a
    // racing second thread reuses the first thread's manager.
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
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment must not be attached to a different Activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    injectIfNecessary();
  }

  /**
   * Inject the Fragment when the Fragment is being attached to the parent Activity.
   *
   * <p>Subclasses may override this method to provide the injection manually.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((FragmentShowNfcInjector) generatedComponent()).inject(((FragmentShowNfc) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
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
    // Each call wraps the base inflater's context afresh, so the views it inflates see a context
    // linked to this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
