/*
 * Base fragment that FragmentBInjector extends to receive Hilt injection. Attaching wraps the host
 * context once in a fragment-bound wrapper, then injects by casting the generated component to
 * ModuleFragmentInjector and passing this instance as FragmentBInjector. getContext returns that
 * wrapper, and inflaters are cloned over a new wrapper. The viewModels() delegate in
 * FragmentBInjector goes through the Hilt factory this class supplies. The component manager
 * behind generatedComponent is created on first use and then kept for the fragment's life.
 */
package com.garratro.billet.commonlib;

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

/**
 * A Fragment which uses Hilt to handle injection.
 */

public abstract class Hilt_FragmentBInjector extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Volatile because componentManager reads it without the lock; the write inside the lock
     * becomes visible to that read.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    /**
     * Private, so only componentManager can hold it while creating the manager.
     */
    private final Object componentLock = new Object();
    private boolean injected = false;
    // The Context version of this Fragment.
    private ContextWrapper contextWrapper;
    /**
     * Only ever set alongside contextWrapper; when true, getContext keeps returning that wrapper
     * after the host context is null.
     */
    private boolean contextFlag;

    Hilt_FragmentBInjector() {
    }

    Hilt_FragmentBInjector(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextIfNeeded() {
        if (contextWrapper == null) {
            // Runs once per instance: the null check keeps the first wrapper and flag even if the
            // fragment attaches elsewhere later.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, because the flag is still false, and after detach
        // unless FragmentGetContextFix reported the fix disabled.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Creation happens at most once; a second thread that waited on the lock finds the manager
        // already set and returns it.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // this one, or checkState throws.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextIfNeeded();
        injectIfNecessary();
    }

    protected void injectIfNecessary() {
        // Marked before the inject call, so if injection throws it is not attempted again on a
        // later attach.
        if (!injected) {
            injected = true;
            ((ModuleFragmentInjector) generatedComponent())
                    .injectFragmentBInjector((FragmentBInjector) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The androidx superclass may already have routed through onAttach(Activity), leaving the
        // next two calls as no-ops.
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Re-wrap the inflater so that views are inflated with the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the superclass factory for ViewModels Hilt does not create.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
