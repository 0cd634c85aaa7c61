/*
 * Base DialogFragment that gives its subclass Hilt field injection. Attaching builds a context
 * wrapper bound to this fragment, lazily creates a FragmentComponentManager, and injects members
 * once through DialogUserProfileComponent. getContext and onGetLayoutInflater hand out wrapped
 * contexts so that code using them can reach the fragment's component. The ViewModel factory is
 * routed through Hilt's fragment factory. The cast in injectIfNeeded assumes the concrete subclass
 * is UserProfileDialog.
 */
package com.garratro.billet.clientv2.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that creates its Hilt component and injects its members when attached.
 */
public abstract class HiltInjectedFragment extends DialogFragment
    implements GeneratedComponentManagerHolder {
  private ContextWrapper baseContext;
  private boolean contextFixDisabled = false;
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltInjectedFragment() {
    super();
  }

  HiltInjectedFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read at the same moment the wrapper is created, so it is fixed at first
      // attach; getContext uses it to decide whether a fragment without a host context returns
      // null.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a fragment whose host context is null, before attach or after detach,
    // reports null instead of the cached wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return baseContext;
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cached wrapper points at the first activity, so a later attach to a different activity
    // fails this check instead of silently keeping the old one.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // Both attach overloads call this; the injected flag keeps a repeat call from injecting a
    // second time.
    injectIfNeeded();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapper bound to this fragment lets inflated views reach the
    // fragment's component through their context.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates or returns the existing {@link FragmentComponentManager}.
   *
   * <p>The created instance can be overridden by overriding {@link #createComponentManager()}.
   *
   * @see #createComponentManager()
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside the lock stops two threads from each creating a manager.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates the {@link FragmentComponentManager} for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects this fragment's members once. **/
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is never cleared, so a later attach keeps the fields injected the first time.
      injected = true;
      ((DialogUserProfileComponent) generatedComponent()).inject((UserProfileDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
