/*
 * Base for a plain Fragment, not a dialog, that injects a FragmentTrainStore through Hilt. On
 * attach it wraps the host context once. injectOnce then casts the generated component to
 * FragmentTrainStoreInjector and passes it this fragment, cast to FragmentTrainStore. The
 * component manager is created lazily under a lock, and getContext and onGetLayoutInflater expose
 * the wrapped context.
 */
package com.garratro.billet.clientv2.train;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

// Hilt base class that injects FragmentTrainStore once it is attached
public abstract class TrainStoreFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Read from the host context when componentContext is built; until then it is false.
   */
  private boolean disableGetContextFix;

  private boolean hasInjected = false;

  TrainStoreFragmentBase() {
    super();
  }

  TrainStoreFragmentBase(int resId) {
    super(resId);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the unlocked read skips the lock once the manager exists, and the locked
    // re-check stops two threads from creating two managers.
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

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null and the flag is false, so callers get null instead
    // of a wrapper.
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
    // On a second attach, the stored wrapper must point at the same activity; a different one
    // fails the check, since the wrapper is never rebuilt.
    Preconditions.checkState(cw == null || FragmentComponentManager.findActivity(cw) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained.");
    initializeComponentContext();
    injectOnce();
  }



  protected void injectOnce() {
    if (!hasInjected) {
      hasInjected = true;
      final FragmentTrainStoreInjector injector = (FragmentTrainStoreInjector) generatedComponent();
      // The unsafe cast assumes this object is a FragmentTrainStore; the constructors are
      // package-private, so subclasses must live in this package.
      final FragmentTrainStore castElement = (FragmentTrainStore) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectFragmentTrainStore(castElement);
    }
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
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory());
  }


}
