/*
 * Base for FeedbackFragment that hooks Hilt into the fragment lifecycle. On attach it wraps the
 * host context, then asks the lazily built FragmentComponentManager for the fragment component and
 * fills the fields once through FragmentFeedbackInjector. getContext() and onGetLayoutInflater()
 * hand out contexts wrapped for this fragment, and view models get Hilt's factory.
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
 * Base class for FeedbackFragment. It keeps one component manager and one context wrapper per
 * instance, and fills the fields on the first attach.
 */
public abstract class Hilt_FragmentFeedback extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Paired with componentManagerLock so componentManager() builds one manager even when several
     * threads make the first call at once.
     */
    private volatile FragmentComponentManager componentManagerField;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injection runs, so neither a repeat attach nor an injection that throws triggers
     * a second injection.
     */
    private boolean injected = false;

    Hilt_FragmentFeedback() {
    }

    Hilt_FragmentFeedback(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Creates the wrapper and reads the fix flag together, once; later calls keep the first
     * wrapper even if the base context changes.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private android.content.ContextWrapper contextWrapper;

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
        // A later attach must reach the same activity the wrapper was built from; a different one
        // fails this check.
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
            ((FragmentFeedbackInjector) generatedComponent()).injectFragmentFeedback(
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // AndroidX's Fragment.onAttach(Context) can call onAttach(Activity), so the steps below
        // may run twice in one attach; the null check and the injected flag turn the second run
        // into a no-op.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A new wrapper is made on each call, so inflated views see a context tied to this
        // fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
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
}
