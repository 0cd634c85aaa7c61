/*
 * Base Fragment that connects TicketSearchFragment to the Hilt fragment component. Either onAttach
 * overload wraps the host context once and then injects the subclass through
 * FragmentMojaStoreComponent, and the injected flag prevents a repeat. The component manager is
 * created lazily under a lock and backs generatedComponent. The layout inflater and the default
 * ViewModel factory are routed through Hilt, so views and view models reach the same component.
 */
package com.garratro.billet.clientv2.moja;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends androidx.fragment.app.Fragment
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager hands a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    /**
     * Read from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper after the host context is gone.
     */
    private boolean disableGetContext;
    /**
     * Stays true after the first call, so inject from onAttach(Activity) and then onAttach(Context) injects once.
     */
    private boolean injected = false;

    HiltFragment() {}

    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only on the first call; later attaches reuse it.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a host context, null is returned unless the flag asks to keep returning the
        // wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            // The second check inside the lock keeps two threads from each creating a manager.
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when an existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentMojaStoreComponent) generatedComponent())
                    .inject((TicketSearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper, so views inflated for this fragment can
        // reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
