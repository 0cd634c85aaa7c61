/*
 * Base for a DialogFragment that ties the fragment to a Hilt component and injects it on attach.
 * componentManager lazily builds one FragmentComponentManager. Both onAttach overloads wrap the
 * host context once and then call injectOnce, which casts the generated component to
 * TrainFragmentEntryPoint and passes this fragment, cast to DialogPassengers, to
 * injectTrainScreen. getContext and onGetLayoutInflater hand out the wrapped context instead of
 * the raw host context.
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

// Hilt base class that injects DialogPassengers once it is attached
public abstract class PassengersFragmentBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile, so the double-checked read in componentManager sees a fully built manager from any
   * thread.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  /**
   * Set before the inject call and never reset, so a later attach of the same instance does not
   * inject again.
   */
  private boolean hasInjected = false;

  PassengersFragmentBase() {
    super();
  }

  PassengersFragmentBase(int resId) {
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
    if(componentContext == null){
      componentContext = FragmentComponentManager.createContextWrapper(
              super.getContext(),this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach disableGetContextFix is still false, so a detached fragment returns
    // null here rather than a wrapper.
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
    // Fails when a wrapper already exists for a different activity, that is, when the same
    // instance is attached again to a new host.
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

  /**
   * Both onAttach overloads can run during one attach, so the flag keeps injection to a single
   * call.
   */
  protected void injectOnce() {
    if (!hasInjected) {
      hasInjected = true;
      ((TrainFragmentEntryPoint) (generatedComponent())).injectTrainScreen(
              (DialogPassengers) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
