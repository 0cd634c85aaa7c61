package com.garratro.billet.commonlib.number;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** A base fragment whose members are injected through the generated Hilt component. */
public abstract class Hilt_FragmentNumberDsk extends Fragment implements GeneratedComponentManagerHolder {

  /** The FragmentComponentManager instance corresponding to this fragment. */
  private volatile FragmentComponentManager componentManager;

  /** Lock for creating the FragmentComponentManager in a thread-safe manner */
  private final Object lock = new Object();

  /** True if components have been injected into the fragment. */
  private boolean injected = false;

  /** The Hilt context wrapper around the fragment's context. */
  private ContextWrapper contextWrapper;

  /** Whether the fragment getContext fix is disabled. */
  private boolean hiltContextFlag;
  Hilt_FragmentNumberDsk() {}

  Hilt_FragmentNumberDsk(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no context and the getContext fix is on. With the fix
    // disabled, the wrapper made at first attach keeps being returned after detach.
    if (super.getContext() == null && !hiltContextFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  /**
   * Runs only once. Later calls keep the first wrapper and flag, so the flag reflects the first
   * attached context.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it on first use. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The field is volatile so a thread that skips the lock still sees a
    // fully built manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Checks that the fragment is not attached to another activity, then injects it. */
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContext, which would create the wrapper. A wrapper left from an earlier
    // attach must belong to this same activity.
    ContextWrapper wrapper = contextWrapper;
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    inject();
  }

  /** Injects the fragment's members as soon as it is attached. */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Both overloads call inject(), and one attach can run both. The injected flag keeps that from
    // injecting twice.
    super.onAttach(context);
    ensureContext();
    inject();
  }

  // Inject if not already injected. Safe to call multiple times.
  protected void inject() {
    // The flag is set before injecting, so a nested call does nothing. Injection never repeats on
    // a later re-attach.
    if (!injected) {
      injected = true;
      ((FragmentNumberSecondaryComponent) generatedComponent()).inject((FragmentNumberDsk) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloned so that views inflated by this fragment get the Hilt wrapper context instead of the
    // plain one.
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models come from Hilt's factory. All others fall back to the default factory
    // passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
