/*
 * Hilt base for the DialogNewBookRequest dialog, built on AppCompatDialogFragment. Each attach
 * wraps the host context and calls inject(). On the first pass, inject() gets the component from
 * the lazily built FragmentComponentManager, casts it to DialogNewBookRequestInjector and fills
 * the dialog's fields. getContext() and the layout inflater return contexts wrapped for this
 * dialog, and view models use Hilt's factory.
 */
package com.garratro.billet.clientv2.finder.book;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the {@link androidx.appcompat.app.AppCompatDialogFragment}.
 */
public abstract class Hilt_DialogNewBookRequest extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built at most once by componentManager(); volatile plus the lock make that hold across
   * threads.
   */
  private volatile FragmentComponentManager componentManagerField;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(); it turns true before the injector runs.
   */
  private boolean injected = false;

  Hilt_DialogNewBookRequest() {
  }

  Hilt_DialogNewBookRequest(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call with a null wrapper does work, capturing both the wrapper and the fix flag
   * from the base context at that moment.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private android.content.ContextWrapper contextWrapper;

  /**
   * Stays false until the wrapper is first built, so before that a detached dialog reports no
   * context in every case.
   */
  private boolean disableGetContextFix;

  // A detached dialog reports no context unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A dialog that already holds a wrapper may only be attached again to the same activity.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The AndroidX superclass can route this call to onAttach(Activity), so the wrapper and inject
    // steps below may repeat and are guarded to do nothing then.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerField == null) {
      synchronized (componentManagerLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fields only once, on the first attach.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DialogNewBookRequestInjector) generatedComponent()).injectDialogNewBookRequest(UnsafeCasts.unsafeCast(this));
    }
  }
}
