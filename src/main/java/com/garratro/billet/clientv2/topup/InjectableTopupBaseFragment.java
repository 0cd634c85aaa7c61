/*
 * Gives a DialogFragment subclass Hilt field injection by building a FragmentComponentManager on
 * demand and routing context lookups through a wrapper tied to this fragment. On attach,
 * ensureContext creates the wrapped context from the host context. injectIfNecessary then takes
 * the generated component from componentManager and asks it to inject this instance once.
 * getContext and onGetLayoutInflater both hand out wrapped contexts, so lookups made from them see
 * the fragment component.
 */
package com.garratro.billet.clientv2.topup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for WebviewDialogFragment. Injection casts to DialogWebviewContentTypeComponent, so any
 * other subclass fails at attach with a cast error.
 */
public abstract class InjectableTopupBaseFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  // Context wrapped by the component manager, created lazily.
  private ContextWrapper componentContext;

  // Set when the fragment getContext() fix is disabled.
  private boolean contextFlag;

  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * threads that skip the lock.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call injectIfNecessary, and androidx Fragment's onAttach(Context)
   * forwards to onAttach(Activity) when the host is an activity, so this flag keeps injection to a
   * single run.
   */
  private boolean componentInjected = false;

  InjectableTopupBaseFragment() {
    super();
  }

  InjectableTopupBaseFragment(int layout) {
    super(layout);
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so a null host context gives null; after
    // detach the old wrapper is returned only when the getContext fix is disabled.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is created once and never replaced, so reattaching to a different activity
    // would leave it pointing at the old one; the check fails in that case.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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

  /**
   * @return the {@link FragmentComponentManager}
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!componentInjected) {
      // The flag is set before inject runs, so a failing injection is not tried again on a later
      // attach.
      componentInjected = true;
      ((DialogWebviewContentTypeComponent) generatedComponent())
              .inject(UnsafeCasts.<WebviewDialogFragment>unsafeCast(this));
    }
  }
}
