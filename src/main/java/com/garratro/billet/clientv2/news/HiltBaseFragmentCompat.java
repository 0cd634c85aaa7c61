package com.garratro.billet.clientv2.news;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A Fragment base class that injects the fragment from the component of its parent
 * Activity or Application Context.
 */
public abstract class HiltBaseFragmentCompat extends Fragment implements
    GeneratedComponentManagerHolder {
  /**
   * Holds a reference to the parent ContextWrapper.
   */
  private ContextWrapper contextWrapper;
  private boolean hiltContextFlag;
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Constructs the fragment with a layout defined by the contentLayoutId parameter.
   */
  HiltBaseFragmentCompat(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the Hilt context wrapper, or {@code null} if this fragment is not currently
   * associated with a context.
   */
  @Override
  public Context getContext() {
    // When detached, this returns null unless hiltContextFlag was recorded as set. In that case
    // the wrapper from the earlier attach is returned.
    if (super.getContext() == null && !hiltContextFlag) {
      return null;
    } else {
      ensureContext();
      return contextWrapper;
    }
  }

  private void ensureContext() {
    // Created on first need. Later attaches reuse the same wrapper and flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  HiltBaseFragmentCompat() {
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = contextWrapper;
    // Reattaching to another activity fails this check. The wrapper and injected fields stay bound
    // to the first activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }


  /**
   * Casts this to FragmentNews, so only that subclass can use this base. The flag limits injection
   * to the first attach.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      FragmentNewsComponent injector = ((FragmentNewsComponent) generatedComponent());
      FragmentNewsComponent uncheckedInjector = injector;
      uncheckedInjector.inject(
          (FragmentNews) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapped for this fragment rather than the bare activity
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this Fragment, used to generate components for the
   * fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the component manager for this fragment, creating it lazily.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the manager exists. The second check inside the lock
    // stops two threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}
