/*
 * Base plain fragment that connects FragmentCardsMasaar to Hilt, much like the dialog bases but
 * without dialog behaviour. Attaching wraps the host context and then injects fields once through
 * a component manager created lazily under a lock. getContext and the layout inflater return the
 * wrapped context. The default view-model factory lets Hilt build view models such as
 * MasaarCardsViewModel.
 */
package com.garratro.billet.clientv2.masaar.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class FragmentCardsHiltBase extends Fragment implements GeneratedComponentManagerHolder {
  // Generated component holder state.
  private ContextWrapper contextWrapper;

  /**
   * This is set only alongside the wrapper, so it is false before the first attach.
   */
  private boolean contextFixDisabled;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * The flag turns a second call, from either onAttach overload, into nothing.
   */
  private boolean injected = false;

  FragmentCardsHiltBase() {
    super();
  }

  FragmentCardsHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      // A detached fragment does not expose the old wrapper unless the library flag says the fix
      // is disabled.
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          // The volatile write publishes the manager, so a thread that reads it outside the lock
          // sees a fully built object.
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @androidx.annotation.CallSuper
  @androidx.annotation.MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = this.contextWrapper;
    // The wrapper is never cleared, so reattaching to another activity fails this check instead of
    // silently keeping the old context.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    // Both onAttach(Activity) and onAttach(Context) call inject. The injected flag makes the later call a no-op.
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The component returned by the manager must include this entry point, or the cast fails.
      FragmentCardsComponent component = (FragmentCardsComponent) generatedComponent();
      // unsafeCast only gets past the compiler. At run time the object must really be a
      // FragmentCardsMasaar.
      FragmentCardsMasaar fragment = (FragmentCardsMasaar) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      component.inject(fragment);
    }
  }

  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The wrapper must exist before inject, because the component manager works from this
    // fragment's context.
    ensureContextWrapper();

    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapper, so inflated views see this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models not marked in Hilt's key set are built by the fragment's usual default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
