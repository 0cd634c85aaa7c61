/*
 * Base for a fragment whose fields are filled through LoginMasaarInjector: each attach passes
 * through initBaseContext and injectIfNeeded, and only the first one wraps the host context and
 * performs the injection. The component comes from a single FragmentComponentManager built lazily
 * under a lock; generatedComponent, the inflater override and the view-model factory all draw on
 * it or on the wrapper. Subclasses must not be retained across activities, which
 * onAttach(Activity) enforces.
 */
package com.garratro.billet.commonlib.masaar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltLoginMasaarFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper baseContext;

  private boolean contextCheckDisabled;

  /**
   * volatile lets componentManager test it without the lock and still see a fully built manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltLoginMasaarFragmentBase() {
    super();
  }

  HiltLoginMasaarFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initBaseContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheckDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before any attach, super.getContext() is null and contextCheckDisabled is false, so callers
    // get null rather than an unwrapped context.
    if (super.getContext() == null && !contextCheckDisabled) {
      return null;
    }
    initBaseContext();
    return baseContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // Example: attached to activity A, then re-attached to A, passes; re-attached to activity B
    // fails, since the old wrapper still leads to A.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initBaseContext();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // The component is cast to LoginMasaarInjector; a component without that interface throws
      // ClassCastException here.
      LoginMasaarInjector injector = (LoginMasaarInjector) generatedComponent();
      injector.injectLoginFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initBaseContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the fragment-bound wrapper into every view it inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
