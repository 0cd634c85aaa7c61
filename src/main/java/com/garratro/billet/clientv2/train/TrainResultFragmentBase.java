/*
 * Base for a DialogFragment that hooks a DialogTrainResult into Hilt. The first onAttach wraps the
 * host context through FragmentComponentManager. injectOnce then casts the lazily built component
 * to DialogTrainResultInjector and passes it this fragment, cast to DialogTrainResult. getContext
 * and the layout inflater return the wrapped context, and the default ViewModel factory is
 * replaced by Hilt's fragment factory.
 */
package com.garratro.billet.clientv2.train;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

// Hilt base class that injects DialogTrainResult once it is attached
public abstract class TrainResultFragmentBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Built at most once: componentManager checks it, locks componentLock, and checks again before
   * creating it.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  private boolean hasInjected = false;

  TrainResultFragmentBase() {
    super();
  }

  TrainResultFragmentBase(int resId) {
    super(resId);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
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

  /**
   * Init context component once.
   */
  private void initializeComponentContext() {
    // The null check makes this run once per instance, so later attaches reuse the first wrapper
    // and the first flag value.
    if(componentContext == null){
      componentContext = FragmentComponentManager.createContextWrapper(
              super.getContext(),this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the fragment has no host and the flag is false. With the flag true,
    // it returns the stored wrapper even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeComponentContext();
    return componentContext;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper cw = componentContext;
    Preconditions.checkState(cw == null || FragmentComponentManager.findActivity(cw) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained.");

    initializeComponentContext();
    injectOnce();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper, so views inflated for this dialog get
    // the fragment's wrapped context.
    return localInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                    localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    // hasInjected is set before the call, so a second onAttach, or a re-entrant call, does not
    // inject twice.
    if (!hasInjected) {
      hasInjected = true;
      ((DialogTrainResultInjector) (generatedComponent())).injectDialogTrainResult(
              (DialogTrainResult) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
