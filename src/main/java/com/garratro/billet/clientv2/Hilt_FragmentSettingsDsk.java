/*
 * Gives FragmentSettingsDsk its Hilt setup. On attach it wraps the host context, creates a
 * FragmentComponentManager lazily and injects the fragment once through it. getContext can return
 * the wrapper only after ensureContext has run, and both onAttach overloads run ensureContext
 * before injectOnce. The layout inflater is cloned onto a fresh wrapper of its own context, so
 * views inflated by this fragment are tied to the fragment's component. View models come from a
 * factory that DefaultViewModelFactories builds around the fragment's default factory.
 */
package com.garratro.billet.clientv2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for FragmentSettingsDsk only. injectOnce casts this to that type and the component to
 * FragmentSettingsDskComponent, so other subclasses fail on attach.
 */
public abstract class Hilt_FragmentSettingsDsk extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and never reset, so later attaches keep the first host's wrapper;
   * onAttach(Activity) checks that the host has not changed.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read once from the first context seen. When true, getContext keeps returning the cached
   * wrapper even while the base context is null.
   */
  private boolean contextFlag;

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager that
   * another thread published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so a later attach, or the second onAttach overload on the same
   * attach, skips injection.
   */
  private boolean injected = false;

  Hilt_FragmentSettingsDsk() {
  }

  /**
   * Passes the layout id to Fragment, which inflates that layout as the fragment's view.
   */
  Hilt_FragmentSettingsDsk(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the base context is null and the flag is still false, so this
    // returns null as a plain Fragment would.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller under the lock creates the manager, and every
    // later call returns that same instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a ComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment once it is attached to its activity.
   */
  @MainThread
  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper means an earlier attach; if it belongs to a different activity,
    // checkState throws IllegalStateException.
    boolean isSameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(isSameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((FragmentSettingsDskComponent) generatedComponent()).inject((FragmentSettingsDsk) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater's own context afresh instead of reusing contextWrapper.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the component through componentManager; later calls return the same
    // one.
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
