/*
 * Base dialog fragment that connects DialogEditCardMasaar to Hilt. Both onAttach overloads build a
 * context wrapper once and then request injection, which runs through a FragmentComponentManager
 * created on first use. The same wrapper is then returned by getContext and given to the layout
 * inflater. The default view-model factory is swapped for Hilt's, which falls back to the standard
 * one.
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

public abstract class DialogEditCardHiltBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
  // Generated component holder state.
  private ContextWrapper contextWrapper;

  /**
   * This stays false until ensureContextWrapper first runs with an attached host.
   */
  private boolean contextFixDisabled;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * The flag is not volatile, because injection runs from onAttach on the main thread.
   */
  private boolean injected = false;

  DialogEditCardHiltBase() {
    super();
  }

  DialogEditCardHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper is built only once. Later attaches reuse it, and the check in
      // onAttach(Activity) relies on that.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A fragment that is not attached returns null here instead of a stale wrapper, unless the
    // library flag was read as disabled.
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
    // A wrapper that is still null means this is the first attach. Otherwise the activity found
    // inside the wrapper must be the one now passed in.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    // onAttach(Context) also calls inject. The injected flag makes whichever call comes second do nothing.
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
    // Cloning keeps the original inflater's settings but swaps in a wrapper, so views inflated by
    // this fragment resolve dependencies through it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so plain view models still work and the classes marked in
    // Hilt's key set are built by the component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          // Creation happens under the lock, and the volatile field publishes the finished manager
          // to other threads.
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    // Subclasses can override this to supply another manager. It is called at most once per
    // fragment.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DialogEditCardComponent) generatedComponent()).inject((DialogEditCardMasaar) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
