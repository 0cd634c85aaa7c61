/*
 * Base dialog fragment that connects DialogTopupMasaar to Hilt. Attaching creates one context
 * wrapper and then injects fields once through a FragmentComponentManager built lazily under a
 * lock. The wrapper is what getContext returns and what the layout inflater uses. The default
 * view-model factory goes through Hilt, with the superclass factory as the fallback.
 */
package com.garratro.billet.clientv2.masaar.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class DialogTopupHiltBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
  // Generated component holder state.
  private ContextWrapper contextWrapper;

  /**
   * This has the fix flag's value as seen by the library when the wrapper was first created.
   */
  private boolean contextFixDisabled;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * The flag is checked and set without a lock, so this relies on lifecycle calls arriving on the
   * main thread.
   */
  private boolean injected = false;

  DialogTopupHiltBase() {
    super();
  }

  DialogTopupHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Both values are computed together, so the flag is never read without a wrapper existing.
      contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      // For example, after detach with the flag false, super.getContext() is null and this returns
      // null, even though the wrapper is still kept.
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @androidx.annotation.CallSuper
  @androidx.annotation.MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = this.contextWrapper;
    // Short-circuit: on the first attach the wrapper is null and findActivity is never called.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    // onAttach(Context) calls inject as well. The injected flag makes the second call do nothing.
    inject();
  }

  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();

    // This runs only after the wrapper exists, so injection is never attempted without a wrapper.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views that look up dependencies from their context reach this fragment's component through
    // the wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The key set from CardsViewModelModule decides which classes this factory builds through
    // Hilt. Others go to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    // Repeated calls return the same manager, so generatedComponent always uses one component.
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DialogTopupComponent) generatedComponent()).inject((DialogTopupMasaar) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
