/*
 * Base class that connects a DialogFragment to Hilt and injects it as a NewsDialogFragment through
 * the SupportFragmentInjector entry point. Both onAttach overrides call super first, then build a
 * ContextWrapper around the attached context, then inject. Injection uses the generated component,
 * which comes from a FragmentComponentManager created lazily under a lock. getContext and
 * onGetLayoutInflater hand out wrapped contexts so lookups and inflated views are tied to the
 * fragment component, and the default ViewModel factory is passed through Hilt's fragment factory.
 */
package com.garratro.billet.clientv2.masaar.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for NewsDialogFragment. inject() casts the result of dagger.hilt.internal.UnsafeCasts.unsafeCast(this) to that class.
 */
public abstract class HiltFragment extends androidx.fragment.app.DialogFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Built once, on the first attach or getContext call that reaches initContextWrapper, and
     * reused afterwards; onAttach(Activity) checks its activity against the newly attached one.
     */
    private ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is built; when true, getContext
     * keeps returning the wrapper even after super.getContext() has become null.
     */
    private boolean hasBaseContext;
    /**
     * volatile so that the unlocked null check in componentManager sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overrides call inject(), so this flag turns every call after the first into a
     * no-op.
     */
    private boolean injected = false;

    HiltFragment() {
        super();
    }

    @SuppressWarnings("unused")
    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily create the ContextWrapper
    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a reattach to a different activity, because the cached wrapper was built on the
        // first context and would still point at the old activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Runs after super.onAttach because the wrapper wraps super.getContext(), which is only
        // non-null once the fragment is attached.
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the base inflater onto a wrapper around it, so views inflated for this fragment
        // get a context tied to the fragment component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's fragment factory as its delegate, so ViewModels
        // requested from this fragment can be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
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
     * Overridable hook; because of the locking in componentManager, it runs at most once per
     * fragment instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members only once.
    protected void inject() {
        // The flag is set before the component call, so if injection throws, a later attach does
        // not try again.
        if (!injected) {
            injected = true;
            ((SupportFragmentInjector) generatedComponent())
                    .inject(((NewsDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
}
