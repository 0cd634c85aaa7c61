package com.garratro.billet.clientv2.tiles;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class that injects {@link DialogShowQr}.
 */
public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Context Wrapper to wrap the hilt components with fragment state.
   */
  private ContextWrapper hiltContext;
  /**
   * Set together with hiltContext in ensureContext. When true, getContext keeps returning the
   * wrapper after super.getContext() is null.
   */
  private boolean usesHiltContext;

  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before the inject call, so a repeated onAttach injects only once. A failing inject is not
   * retried.
   */
  private boolean injected = false;

  /**
   * Constructs a new {@link HiltBottomSheetFragment}.
   */
  HiltBottomSheetFragment() {}

  /**
   * Constructs a new {@link HiltBottomSheetFragment} with the given content
   * layout id.
   *
   * @param contentLayoutId The layout id of the content view that will be
   *     created by this fragment.
   */
  HiltBottomSheetFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper is created once, from the first base context seen, and reused by later attaches.
   */
  private void ensureContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach, and after detach when the flag is off. With the flag
    // on, the old wrapper is returned.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    ensureContext();
    return hiltContext;
  }

  @Override
  @androidx.annotation.MainThread
  @androidx.annotation.CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition is true on the first attach, with no wrapper yet, or when the wrapper's
    // activity equals this activity. A different activity makes it false.
    Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // super.onAttach runs first so the base context exists when the wrapper is built. Injection
    // follows.
    ensureContext();
    injectIfNecessary();
  }

  @Override
  @androidx.annotation.CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  /**
   * Returns the inflater with hilt components as context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper, so inflated views get the Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Wraps the default factory so that Hilt view models can be created.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Fast path without the lock. The second check under the lock ensures a single manager is
    // created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    // Called at most once, under componentManagerLock. Subclasses may override it.
    return new FragmentComponentManager(this);
  }

  /**
   * Inject Fragments from generated component.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((DialogShowQrEntryPoint) generatedComponent()).inject((DialogShowQr) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
