/*
 * Base DialogFragment that connects a subclass to Hilt. It hands out a context wrapper built by
 * FragmentComponentManager, clones the layout inflater with such a wrapper, and injects the
 * fragment once when it is attached. A lazily created component manager serves both
 * generatedComponent and injection. Both onAttach overloads call ensureContext before inject, and
 * inject casts the fragment to DialogDisplayNews, so only that subclass can be injected here.
 */
package com.garratro.billet.clientv2.news;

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

public abstract class HiltBaseFragment extends DialogFragment
    implements GeneratedComponentManagerHolder {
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
  HiltBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltBaseFragment() {
  }

  /**
   * Returns the Hilt context wrapper, or {@code null} if this fragment is not currently
   * associated with a context.
   */
  @Override
  public Context getContext() {
    // Returns null while there is no framework context, unless the flag read in ensureContext is
    // set, in which case the existing wrapper is still returned.
    if (super.getContext() == null && !hiltContextFlag) {
      return null;
    } else {
      ensureContext();
      return contextWrapper;
    }
  }

  private void ensureContext() {
    // Builds the wrapper only once, and reads the flag from the same framework context at that
    // moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = contextWrapper;
    // A fragment re-attached to a different activity would keep its old wrapper, so the state
    // check fails in that case.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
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
    // Views inflated through this inflater get a Hilt wrapper context instead of the plain one.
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
    // Double-checked creation: the volatile field publishes the manager to other threads, and the
    // lock limits createComponentManager to one call.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Injects this fragment once.
   */
  protected void inject() {
    // The flag makes any later onAttach skip injection, so fields are injected once per instance.
    if (!injected) {
      injected = true;
      NewsListFragmentComponent injector = ((NewsListFragmentComponent) generatedComponent());
      NewsListFragmentComponent uncheckedInjector = injector;
      uncheckedInjector.inject(
          (DialogDisplayNews) UnsafeCasts.unsafeCast(this));
    }
  }
}
