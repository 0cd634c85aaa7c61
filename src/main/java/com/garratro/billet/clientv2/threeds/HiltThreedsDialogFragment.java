package com.garratro.billet.clientv2.threeds;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base class that builds its component manager lazily, wraps the attach context once and runs
 * SumHyperPayDialog injection at most once.
 */
public abstract class HiltThreedsDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  // Cached ComponentManager for this Fragment.
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  private boolean injected = false;

  HiltThreedsDialogFragment() {
  }

  HiltThreedsDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first built, so later attaches keep this first value.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Gives null while the base context is null, unless the flag turns this check off. Then the
    // cached wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the componentManager.
   *
   * You should override {@link #createComponentManager()} instead.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field lets this unlocked check see a fully built manager. The second check
    // under the lock keeps creation to a single call.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the ComponentManager for this Fragment.
   *
   * Override this method instead of {@link #componentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @androidx.annotation.CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeated attach must use the same activity the existing wrapper was built on.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    // Guards against double injection from the two attach callbacks. The flag is set first, so a
    // failed injection is not retried.
    if (!injected) {
      injected = true;
      ((DialogSumHyperPayInjector) generatedComponent()).inject((SumHyperPayDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @androidx.annotation.CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater uses the context from FragmentComponentManager.createContextWrapper, so inflated views do not get the inflater
    // from super.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Return the generated component associated with this fragment. This must be casted to the
   * proper component type.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
