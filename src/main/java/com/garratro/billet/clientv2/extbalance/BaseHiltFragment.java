/*
 * Hosts field injection for ExtBalanceFragment. On attach it wraps the host context, then asks the
 * lazily built component manager for the generated component and casts it to HiltFragmentInjector
 * to fill the fields. getContext and the layout inflater both hand out wrapped contexts rather
 * than the raw host one. The default view model factory is routed through the fragment's own
 * default factory as its delegate.
 */
package com.garratro.billet.clientv2.extbalance;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ExtBalanceFragment. It wraps the host context and injects fields once the fragment
 * is attached.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {


    private ContextWrapper contextWrapper;
    /**
     * Set from a flag the first time the wrapper is made. When true, getContext keeps returning
     * the wrapper even while the plain context is null.
     */
    private boolean contextFromParent;

    /**
     * volatile lets the unsynchronized first check see a fully built manager published by another
     * thread.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, and the Context one in androidx Fragment also invokes
     * the Activity one when there is a host activity, so this flag makes the second call a no-op.
     */
    private boolean injected = false;

    BaseHiltFragment() {
    }

    BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }


    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a detached fragment reports no
        // context instead of creating a wrapper around null.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final FragmentComponentManager componentManager() {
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
     * Creates a {@link FragmentComponentManager}.
     * <p>
     * <p>Override this method if a custom {FragmentComponentManager} is needed for this entity.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet. A later attach must find the same
        // activity behind the existing wrapper, or this throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Both casts assume the generated component implements HiltFragmentInjector and that
            // this instance is an ExtBalanceFragment; otherwise a ClassCastException is raised.
            HiltFragmentInjector injector = (HiltFragmentInjector) generatedComponent();
            injector.injectFragment((ExtBalanceFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the context returned by FragmentComponentManager.createContextWrapper, not the plain host
        // context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
