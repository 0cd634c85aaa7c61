/*
 * Base fragment that attaches ServiceListFragment to Hilt's fragment component, extending Fragment
 * rather than DialogFragment. On attach it builds one context wrapper bound to this fragment, then
 * injects once through FragmentServiceStartInjector by casting itself to ServiceListFragment.
 * getContext and the layout inflater return wrapped contexts from then on. The wrapper, injected
 * flag and lazily created component manager are per instance and never reset here, so a later
 * attach reuses them.
 */
package com.garratro.billet.clientv2.finder.service_list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentServiceStart extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first need and never cleared, so after detach it still wraps the first host
   * context.
   */
  private ContextWrapper hiltContext;

  /**
   * Recorded with hiltContext; when true, getContext keeps handing out the wrapper after the base
   * context is null.
   */
  private boolean contextFlag;

  /**
   * Volatile so that the check outside the lock in componentManager sees a fully constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call so repeated or nested attaches do not inject twice.
   */
  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package.
   */
  HiltFragmentServiceStart() {
    super();
  }

  HiltFragmentServiceStart(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Uses super.getContext because the overridden getContext calls this method and would recurse.
   */
  private void ensureContextWrapper() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach this returns null, since the base context is null and contextFlag is
    // false. After detach it returns null unless the flag captured at attach was true, in which
    // case the old wrapper is returned.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureContextWrapper();
    return hiltContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer test avoids locking once set; the inner one, under the lock, keeps two threads
    // that both saw null from each making a manager.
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
   * Creates a new component manager for this fragment. Override this
   * if you want something other than the default implementation of {@link FragmentComponentManager}
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = hiltContext;
    // An existing wrapper has to wrap the activity now attaching; a different activity means the
    // fragment outlived its host, and checkState fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  // Runs member injection only once.
  protected void inject() {
    if (!injected) {
      // The flag is set first, so an inject reached again during injection returns at once.
      injected = true;
      ((FragmentServiceStartInjector) generatedComponent()).injectFragmentServiceStart((ServiceListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both attach overloads may fire for one attach; the injected flag makes the second inject do
    // nothing.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated by the clone see the context from FragmentComponentManager.createContextWrapper instead of the original one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The default Hilt view model factory for a fragment.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
