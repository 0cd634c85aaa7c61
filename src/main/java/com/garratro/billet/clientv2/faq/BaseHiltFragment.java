/*
 * Fragment base that gives dependency injection to FragmentFaq. On attach it wraps the host
 * context once, creates the component manager lazily under a lock, and injects FragmentFaq's
 * members through FaqFragmentComponent exactly once. The layout inflater and the default ViewModel
 * factory are also routed through Hilt, so views and ViewModels see the same component.
 */
package com.garratro.billet.clientv2.faq;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFromFlag;

  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injectionDone = false;

  /**
   * The constructors are package-private, so only classes in this package can extend it.
   */
  BaseHiltFragment() {
  }

  BaseHiltFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public Context getContext() {
    // Before attach this returns null. When the context fix flag is disabled, the wrapper keeps
    // being returned even after the superclass context becomes null.
    if (super.getContext() == null && !contextFromFlag) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  private void ensureContext() {
    // The wrapper is built only once and reused on later attaches; onAttach(Activity) checks that
    // it still belongs to the same activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFromFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes a manager published by one thread visible
    // to others, and the second null check stops two threads from both creating one.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Attaching again to a different activity than the one the cached wrapper was built for fails
    // this check.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    injectOnce();
  }

  protected void injectOnce() {
    // The flag is set before injecting because both onAttach overloads can run during one attach,
    // and the members must be injected only once. The casts require this instance to be a
    // FragmentFaq and the component to implement FaqFragmentComponent.
    if (!injectionDone) {
      injectionDone = true;
      ((FaqFragmentComponent) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component-aware context wrapper, so views inflated by this
    // fragment can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback, so Hilt can supply the fragment's
    // ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
