/*
 * Adds Hilt field injection to a DialogFragment subclass. Each onAttach overload first creates the
 * Hilt context wrapper around the host context. It then injects the subclass through the component
 * of a lazily created FragmentComponentManager. The injected flag limits this to once per
 * instance. getContext and the cloned layout inflater both expose a Hilt wrapper, and view models
 * are built through Hilt's default factory.
 */
package com.garratro.billet.clientv2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by ensureContext and kept; onAttach(Activity) uses it to detect reattachment to
   * another activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Records whether the getContext fix is disabled, so that getContext still returns the wrapper
   * after detach.
   */
  private boolean contextFlag;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectOnce, because both onAttach overloads can run for one attach.
   */
  private boolean injected = false;

  HiltFragment() {
  }

  HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs its body only once; the wrapper and flag are fixed from then on.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports a null context.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @MainThread
  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // First attach has no wrapper yet; a later attach must come from the same activity, or
    // checkState fails.
    boolean isSameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(isSameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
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
    // The wrapper makes inflated views see this fragment's Hilt context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The lock is taken only while the manager is still null; the repeated check inside prevents
      // a second manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    // The flag is set before the inject call, so whichever onAttach overload runs second skips
    // injection.
    if (!injected) {
      injected = true;
      ((DialogShowQrTicketComponent) generatedComponent()).inject((QrTicketFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
