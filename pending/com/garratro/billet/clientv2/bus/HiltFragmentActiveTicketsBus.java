package com.garratro.billet.clientv2.bus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for FragmentActiveTicketsBus, with a lazy component and one-time injection on attach.
 */
public abstract class HiltFragmentActiveTicketsBus extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper wrappedContext;

  private boolean needsContextCheck;

  private boolean injected = false;

  HiltFragmentActiveTicketsBus(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltFragmentActiveTicketsBus() {
    super();
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      // The wrapper is built from the first super.J8(); later calls reuse it.
      wrappedContext = FragmentComponentManager.createContextWrapper(super.J8(), this);
      needsContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.J8());
    }
  }

  @Override
  public Context J8() {
    // After a wrap with needsContextCheck set, the stored wrapper is still returned when
    // super.J8() is null.
    if (super.J8() == null && !needsContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field plus the lock mean createComponentManager runs once, even with concurrent
    // first calls.
    if (componentManager == null) {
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

  @Override
  @MainThread
  @CallSuper
  public void S9(Activity activity) {
    super.S9(activity);
    // Read before ensureContextWrapper; it is null on the first attach, so the check only
    // constrains repeat calls.
    ContextWrapper wrappedContext = this.wrappedContext;
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before the call, so a throwing inject leaves the instance uninjected for good.
      injected = true;
      ((FragmentActiveTicketsBusInjector) generatedComponent()).inject((FragmentActiveTicketsBus) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void T9(Context context) {
    super.T9(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater fa(Bundle savedInstanceState) {
    LayoutInflater inflater = super.fa(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
