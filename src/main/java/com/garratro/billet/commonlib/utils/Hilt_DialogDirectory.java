/*
 * Base DialogFragment that brings Hilt injection to DialogDirectory. Attaching wraps the host
 * context with FragmentComponentManager and then calls injectFragment. That method casts the
 * component to DialogDirectoryInjector and injects this instance as a DialogDirectory. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory rely on the same lazily made
 * component, and injection is limited to the first attach.
 */
package com.garratro.billet.commonlib.utils;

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

public abstract class Hilt_DialogDirectory extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from super.getContext(). Later calls to getContext and initContextWrapper return
     * this same object.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read only by getContext: true keeps the wrapper available after the fragment's own context
     * is gone.
     */
    private boolean hasParentContext;
    private volatile FragmentComponentManager managerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_DialogDirectory() {}

  Hilt_DialogDirectory(int contentLayoutId) {
    super(contentLayoutId);
  }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before any attach, super.getContext() is null and the flag is false, so null
        // comes back.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must land in the activity the wrapper already refers to; otherwise
        // Preconditions throws.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that inflation uses a wrapper bound to this fragment.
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
        // Checked twice, once without componentLock and once under it, so creation happens once
        // while later reads skip the lock.
        if (managerInstance == null) {
            synchronized (componentLock) {
                if (managerInstance == null) {
                    managerInstance = createComponentManager();
                }
            }
        }
        return managerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // Marked before injecting, so even a failed injection is not retried on a later
            // attach.
            injected = true;
            ((DialogDirectoryInjector) generatedComponent())
                    .inject(((DialogDirectory) UnsafeCasts.unsafeCast(this)));
        }
    }
}
