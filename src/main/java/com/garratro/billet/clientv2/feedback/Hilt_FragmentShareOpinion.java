/*
 * Hilt base for FragmentShareOpinion with the same attach flow as the feedback fragment's base.
 * Attaching wraps the host context and builds the FragmentComponentManager on demand. It then
 * fills the fields one time through FragmentShareOpinionInjector. Contexts returned by
 * getContext() and onGetLayoutInflater() are wrapped for this fragment, and the default view-model
 * factory is Hilt's wrapper around the superclass factory.
 */
package com.garratro.billet.clientv2.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.fragment.app.Fragment;

/**
 * A generated base class to be extended by the {@link androidx.fragment.app.Fragment}.
 */
public abstract class Hilt_FragmentShareOpinion extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Read outside the lock and rechecked inside it; volatile makes a manager built on one thread
     * visible to others.
     */
    private volatile FragmentComponentManager componentManagerField;
    private final Object componentManagerLock = new Object();
    /**
     * Flips to true before the injector call, so a second attach skips injection and a failed
     * injection is not retried.
     */
    private boolean injected = false;

    Hilt_FragmentShareOpinion() {
    }

    Hilt_FragmentShareOpinion(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private android.content.ContextWrapper contextWrapper;

    /**
     * Captured with the wrapper on first init; while false, getContext() returns null whenever the
     * base context is null.
     */
    private boolean disableGetContextFix;

    // A detached fragment reports no context unless the fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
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

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a reattach to an activity other than the one the existing wrapper belongs to.
        Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    // Injects the fields only once, on the first attach.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentShareOpinionInjector) generatedComponent()).injectFragmentShareOpinion(
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) in AndroidX may call back into onAttach(Activity) above; the
        // guards in initContextWrapper and inject keep the repeat from redoing work.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflation request gets its own wrapper around the inflater, tying inflated views to
        // this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models can be built from the fragment's Hilt
        // component.
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
