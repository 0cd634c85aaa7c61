/*
 * Base dialog fragment that connects DialogCardDetailsMasaar to Hilt. On attach it wraps the host
 * context, checks that the fragment has not moved to another activity, and runs field injection
 * once through a lazily created FragmentComponentManager. getContext and the layout inflater
 * return the wrapped context, and the default view-model factory is swapped for one that can build
 * Hilt view models.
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

public abstract class DialogCardDetailsHiltBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
  // Generated component holder state.
  private ContextWrapper contextWrapper;

  /**
   * This flag is read from the library only when the wrapper is first built, and it stays false
   * until then.
   */
  private boolean contextFixDisabled;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * The flag is set before injection starts, so a failed injection is not retried by a later
   * onAttach call.
   */
  private boolean injected = false;

  DialogCardDetailsHiltBase() {
    super();
  }

  DialogCardDetailsHiltBase(int contentLayoutId) {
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
    // Before the first attach, or after detach, this returns null unless the flag was found to be
    // disabled. In that case the wrapper from the earlier attach is returned.
    if (super.getContext() == null && !contextFixDisabled) {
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
    // The wrapper outlives detach, so a second attach must find the same activity behind it, or
    // this check fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    inject();
  }

  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();

    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater see the wrapped context instead of the host's plain
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Classes marked in Hilt's key set, such as MasaarCardsViewModel, come from the component. Any
    // other class falls back to the fragment's own default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          // Double-checked locking on the volatile field means at most one manager is created,
          // even when several threads ask at once.
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DialogCardDetailsComponent) generatedComponent()).inject((DialogCardDetailsMasaar) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
