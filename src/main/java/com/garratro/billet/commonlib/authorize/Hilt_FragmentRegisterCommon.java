/*
 * Gives a FragmentRegisterCommon its dependencies. On attach it wraps the host context and then
 * injects the fragment once, by casting the component to FragmentRegisterCommonInjector. The
 * component manager is created lazily on first use and is shared by inject and generatedComponent.
 * getContext and the layout inflater both hand out context wrappers tied to this fragment. The
 * default view-model factory is routed through the same component.
 */
package com.garratro.billet.commonlib.authorize;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FragmentRegisterCommon extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
  // Created lazily, guarded by componentLock.
  private volatile FragmentComponentManager cachedComponentManager;
  /**
   * Monitor for the double-checked creation in componentManager; it is final so every thread locks
   * the same object.
   */
  private final Object componentLock = new Object();
  /**
   * Set once by inject and never cleared, so a later attach does not inject the fragment again.
   */
  private boolean injected = false;

  Hilt_FragmentRegisterCommon() {
    super();
  }


  Hilt_FragmentRegisterCommon(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Creates the wrapper only on the first call, from the host context at that moment, and reads
   * contextFlag alongside it; later attaches reuse both values.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context this returns null, unless the get-context fix is disabled.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the manager exists; the second check inside the lock
    // stops two racing threads from both calling createComponentManager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager that builds this fragment's component.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment must not be attached again to a different activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    // On a first attach contextWrapper is null and the check passes; on a re-attach, the activity
    // behind the old wrapper must be this same instance, or the check fails with the message
    // below.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so an exception thrown during injection is not
      // retried on a later attach.
      injected = true;
      ((FragmentRegisterCommonInjector) generatedComponent()).injectFragmentRegisterCommon(UnsafeCasts.<FragmentRegisterCommon>unsafeCast(this));
    }
  }

  /**
   * Both onAttach overloads run ensureContext and then inject; if both run for one attach, the
   * injected flag turns the second inject into a no-op.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A new wrapper is built around the inflater's context on each call, so each returned inflater
    // is a separate clone.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater see the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The superclass factory is passed as the fallback for view models that the component does not
   * supply.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
  /**
   * Null until the first attach; after that it keeps the first host context, even after detach.
   */
  private ContextWrapper contextWrapper;
  /**
   * False until ensureContext runs, so getContext returns null before the first attach.
   */
  private boolean contextFlag;
}
